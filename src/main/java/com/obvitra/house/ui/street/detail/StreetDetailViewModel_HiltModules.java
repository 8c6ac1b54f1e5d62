/*
 * Hooks StreetDetailViewModel into Hilt's view-model lookup. BindsModule places the concrete class
 * into a ViewModel map under its class name, and KeyModule contributes that same name to a
 * multibound key set.
 */
package com.obvitra.house.ui.street.detail;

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
    @StringKey("com.obvitra.house.ui.street.detail.StreetDetailViewModel")
    public abstract ViewModel binds(StreetDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the BindsModule @StringKey character for character, since the map entry and the
      // key-set entry name the same view model.
      return "com.obvitra.house.ui.street.detail.StreetDetailViewModel";
    }
  }
}
