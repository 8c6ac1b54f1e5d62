/*
 * Registers HuXingDetailViewModel with Hilt under its class-name string. KeyModule adds the string
 * to a set of keys, and BindsModule maps that same string to the view model as a ViewModel.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HuXingDetailViewModel_HiltModules {
  private HuXingDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must equal the StringKey below exactly, so the key in the set and the key in
      // the map line up.
      return "com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel")
    public abstract ViewModel binds(HuXingDetailViewModel viewModel);
  }
}
