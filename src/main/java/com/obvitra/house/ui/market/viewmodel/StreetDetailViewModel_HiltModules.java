/*
 * Registers StreetDetailViewModel under its fully qualified class name: one module binds the
 * instance into a ViewModel map, and the other contributes the same name to a string set.
 */
package com.obvitra.house.ui.market.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StreetDetailViewModel_HiltModules {
  private StreetDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel")
    public abstract ViewModel binds(StreetDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This value has to stay equal to the map's StringKey so that both registrations name the same
     * class.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel";
    }
  }
}
