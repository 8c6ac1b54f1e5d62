/*
 * Registers StateHouseViewModel with Hilt through two multibindings. BindsModule puts the injected
 * instance into a String-keyed ViewModel map, and KeyModule adds the same class-name string to a
 * String set.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StateHouseViewModel_HiltModules {
  private StateHouseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key text equals the string that KeyModule.provide() contributes.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.viewmodel.StateHouseViewModel")
    public abstract ViewModel binds(StateHouseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.house.viewmodel.StateHouseViewModel";
    }
  }
}
