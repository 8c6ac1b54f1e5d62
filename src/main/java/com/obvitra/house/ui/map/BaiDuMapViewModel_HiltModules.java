/*
 * Registers BaiDuMapViewModel for Hilt's view-model lookup via two modules sharing the key
 * "com.obvitra.house.ui.map.BaiDuMapViewModel". BindsModule puts the injected instance into a
 * String-to-ViewModel map, and KeyModule adds the same string to a key set. Both literals must
 * match the class's fully qualified name.
 */
package com.obvitra.house.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaiDuMapViewModel_HiltModules {
  private BaiDuMapViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // @IntoMap with @StringKey contributes one map entry. A second binding under the same key
    // would make Dagger reject the graph.
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.map.BaiDuMapViewModel")
    public abstract ViewModel binds(BaiDuMapViewModel vm);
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
      return "com.obvitra.house.ui.map.BaiDuMapViewModel";
    }
  }
}
