/*
 * Makes BottomNavViewModel available to Hilt. BindsModule enters it into a multibound ViewModel
 * map keyed by its fully qualified class name, and KeyModule contributes that same name to a
 * multibound set of strings. Private constructors keep these holder classes from being
 * instantiated.
 */
package com.obvitra.house.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BottomNavViewModel_HiltModules {
  private BottomNavViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.main.BottomNavViewModel")
    public abstract ViewModel binds(BottomNavViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.main.BottomNavViewModel";
    }
  }
}
