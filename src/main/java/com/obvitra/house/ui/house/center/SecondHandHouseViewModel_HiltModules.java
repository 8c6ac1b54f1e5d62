/*
 * Registers SecondHandHouseViewModel with Hilt under one class-name string. KeyModule adds that
 * string to a set of keys, and BindsModule maps the same string to the view model as a ViewModel.
 */
package com.obvitra.house.ui.house.center;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecondHandHouseViewModel_HiltModules {
  private SecondHandHouseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must stay identical to the StringKey below, so the set entry and the map entry
      // name the same view model.
      return "com.obvitra.house.ui.house.center.SecondHandHouseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.center.SecondHandHouseViewModel")
    public abstract ViewModel binds(SecondHandHouseViewModel viewModel);
  }
}
