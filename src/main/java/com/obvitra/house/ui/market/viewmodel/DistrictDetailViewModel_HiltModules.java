/*
 * Registers DistrictDetailViewModel by its fully qualified class name: BindsModule puts the
 * instance into a ViewModel map and KeyModule adds the same name to a string set.
 */
package com.obvitra.house.ui.market.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DistrictDetailViewModel_HiltModules {
  private DistrictDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel")
    public abstract ViewModel binds(DistrictDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Keep this string identical to the StringKey above, or the set entry and the map entry will
     * no longer match.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel";
    }
  }
}
