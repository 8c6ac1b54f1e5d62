/*
 * Registers MainViewModel twice over: BindsModule maps the full class name to the view model as a
 * ViewModel, and KeyModule adds the same name to a string set.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract binding with no body; the container uses the MainViewModel it can build as the
     * ViewModel map value.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.MainViewModel";
    }
  }
}
