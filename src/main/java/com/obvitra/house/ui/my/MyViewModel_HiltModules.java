package com.obvitra.house.ui.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Not instantiable; it only groups the two modules that register MyViewModel.
 */
public final class MyViewModel_HiltModules {
  private MyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the fully qualified class name and match the KeyModule string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.my.MyViewModel")
    public abstract ViewModel binds(MyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the key set; change both strings together on a rename or move.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.my.MyViewModel";
    }
  }
}
