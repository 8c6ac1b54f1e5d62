/*
 * Registers ErShouFangViewModel with Dagger multibindings. BindsModule adds it to a map of
 * ViewModel under its fully qualified class name. KeyModule adds that exact name to a set of
 * strings, so the two collections line up by key.
 */
package com.obvitra.house.ui.house;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ErShouFangViewModel_HiltModules {
  private ErShouFangViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.ErShouFangViewModel")
    public abstract ViewModel binds(ErShouFangViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on BindsModule.binds, or the set entry points at nothing
      // in the map.
      return "com.obvitra.house.ui.house.ErShouFangViewModel";
    }
  }
}
