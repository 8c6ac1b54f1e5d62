/*
 * Registers StreetViewModel with Dagger twice: BindsModule puts the instance into a map of
 * ViewModel keyed by class name, and KeyModule contributes that same name to a set of strings.
 */
package com.obvitra.house.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StreetViewModel_HiltModules {
  private StreetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.home.StreetViewModel")
    public abstract ViewModel binds(StreetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule exactly, so the set entry and the map key refer to
      // the same view model.
      return "com.obvitra.house.ui.home.StreetViewModel";
    }
  }
}
