/*
 * Registers CircleViewModel under "com.obvitra.house.ui.viewmodel.old.CircleViewModel".
 * BindsModule places the instance in a ViewModel map under that key, and KeyModule adds the same
 * string to a set. The key string includes the old segment of the package.
 */
package com.obvitra.house.ui.viewmodel.old;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CircleViewModel_HiltModules {
  private CircleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.old.CircleViewModel")
    public abstract ViewModel binds(CircleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equal to the @StringKey above, so every name in the set has a matching entry in the map.
      return "com.obvitra.house.ui.viewmodel.old.CircleViewModel";
    }
  }
}
