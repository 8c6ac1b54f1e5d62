/*
 * Registers DongTaiViewModel with Hilt under its class-name string. KeyModule puts the string into
 * a set of keys, and BindsModule puts the view model into a map under that same string.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DongTaiViewModel_HiltModules {
  private DongTaiViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey below, so the set entry and the map entry refer to
      // the same view model.
      return "com.obvitra.house.ui.house.firsthand.detail.DongTaiViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.firsthand.detail.DongTaiViewModel")
    public abstract ViewModel binds(DongTaiViewModel viewModel);
  }
}
