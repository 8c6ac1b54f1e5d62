/*
 * Registers ServiceViewModel with Hilt by pairing a map binding with a key-set entry, both using
 * one class-name string.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ServiceViewModel_HiltModules {
  private ServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the fully qualified class name. KeyModule.provide below has to return exactly this
     * text.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.ServiceViewModel")
    public abstract ViewModel binds(ServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.ServiceViewModel";
    }
  }
}
