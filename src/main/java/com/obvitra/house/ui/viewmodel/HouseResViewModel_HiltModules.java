/*
 * Registers HouseResViewModel with the injection container in two halves: BindsModule puts it into
 * a ViewModel map under its full class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HouseResViewModel_HiltModules {
  private HouseResViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.HouseResViewModel")
    public abstract ViewModel binds(HouseResViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the set entry and the map entry stop lining
      // up.
      return "com.obvitra.house.ui.viewmodel.HouseResViewModel";
    }
  }
}
