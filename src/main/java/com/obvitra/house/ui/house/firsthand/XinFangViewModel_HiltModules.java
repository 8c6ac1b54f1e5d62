/*
 * Registers XinFangViewModel with Hilt under its class-name string. KeyModule contributes the
 * string to a set of keys, and BindsModule maps that same string to the view model as a ViewModel.
 */
package com.obvitra.house.ui.house.firsthand;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class XinFangViewModel_HiltModules {
  private XinFangViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey below exactly, or the key set and the view model map would no
      // longer point at the same entry.
      return "com.obvitra.house.ui.house.firsthand.XinFangViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.firsthand.XinFangViewModel")
    public abstract ViewModel binds(XinFangViewModel viewModel);
  }
}
