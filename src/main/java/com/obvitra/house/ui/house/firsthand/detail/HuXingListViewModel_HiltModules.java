/*
 * Registers HuXingListViewModel with Hilt under its class-name string. KeyModule contributes the
 * string to a set of keys, and BindsModule maps that same string to the view model as a ViewModel.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HuXingListViewModel_HiltModules {
  private HuXingListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be the same text as the StringKey below, so the set entry and the map entry describe
      // one view model.
      return "com.obvitra.house.ui.house.firsthand.detail.HuXingListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.firsthand.detail.HuXingListViewModel")
    public abstract ViewModel binds(HuXingListViewModel viewModel);
  }
}
