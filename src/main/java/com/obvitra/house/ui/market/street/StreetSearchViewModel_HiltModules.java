/*
 * Registers StreetSearchViewModel under its fully qualified class name: one module binds it into a
 * ViewModel map, and the other adds the same name to a string set.
 */
package com.obvitra.house.ui.market.street;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StreetSearchViewModel_HiltModules {
  private StreetSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.market.street.StreetSearchViewModel")
    public abstract ViewModel binds(StreetSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned name must equal the map key above so that both collections refer to the same
     * view model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.market.street.StreetSearchViewModel";
    }
  }
}
