/*
 * Registers HFormRentViewModel with Dagger multibindings through two modules. BindsModule places
 * the view model in a String-keyed map of ViewModel under its full class name, and KeyModule adds
 * that same name to a set of strings. The two literals hold the same text, so the set entry
 * matches the map key.
 */
package com.obvitra.house.ui.publish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HFormRentViewModel_HiltModules {
  private HFormRentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.publish.HFormRentViewModel")
    public abstract ViewModel binds(HFormRentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.publish.HFormRentViewModel";
    }
  }
}
