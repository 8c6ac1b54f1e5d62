/*
 * Contributes NotifyViewModel to the container in two places: BindsModule adds it to a ViewModel
 * map under its full class name, and KeyModule adds that name to a string set.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotifyViewModel_HiltModules {
  private NotifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.NotifyViewModel")
    public abstract ViewModel binds(NotifyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the map key in BindsModule; the two must agree.
      return "com.obvitra.house.ui.viewmodel.NotifyViewModel";
    }
  }
}
