/*
 * Registers MapViewModel with Hilt's view-model machinery through two modules keyed by
 * "com.obvitra.house.ui.map.viewmodel.MapViewModel". BindsModule inserts the injected view model
 * into a String-keyed ViewModel map. KeyModule adds the same string to a set of keys. Keeping the
 * two literals equal keeps the entries paired.
 */
package com.obvitra.house.ui.map.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // @Binds makes Dagger reuse MapViewModel's own injection binding, with no extra factory method
    // here.
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.map.viewmodel.MapViewModel")
    public abstract ViewModel binds(MapViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.obvitra.house.ui.map.viewmodel.MapViewModel";
    }
  }
}
