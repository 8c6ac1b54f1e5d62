/*
 * Registers LouDongDetailViewModel with Hilt under its class-name string. KeyModule adds that
 * string to a set of keys, and BindsModule maps the same string to the view model as a ViewModel.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LouDongDetailViewModel_HiltModules {
  private LouDongDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay character-for-character equal to the StringKey below, or the key set and the
      // view model map would disagree.
      return "com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel")
    public abstract ViewModel binds(LouDongDetailViewModel viewModel);
  }
}
