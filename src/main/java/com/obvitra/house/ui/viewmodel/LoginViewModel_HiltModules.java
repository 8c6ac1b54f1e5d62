/*
 * Makes LoginViewModel reachable by name: BindsModule binds it as a ViewModel in a string-keyed
 * map, and KeyModule adds the same name to a string set.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the map key above, so the set entry and the map entry pair up.
      return "com.obvitra.house.ui.viewmodel.LoginViewModel";
    }
  }
}
