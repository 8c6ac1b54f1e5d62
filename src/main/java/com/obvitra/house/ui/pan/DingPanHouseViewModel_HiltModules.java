/*
 * Registers DingPanHouseViewModel with Dagger multibindings through two modules. BindsModule adds
 * the view model to a String-keyed map of ViewModel under its full class name, and KeyModule
 * contributes the same name to a set of strings. The map key and the set entry are the same
 * literal string, so each set entry matches a map key.
 */
package com.obvitra.house.ui.pan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DingPanHouseViewModel_HiltModules {
  private DingPanHouseViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.pan.DingPanHouseViewModel")
    public abstract ViewModel binds(DingPanHouseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.pan.DingPanHouseViewModel";
    }
  }
}
