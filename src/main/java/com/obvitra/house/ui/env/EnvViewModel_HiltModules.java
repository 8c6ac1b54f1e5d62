/*
 * Registers EnvViewModel with Hilt's view model wiring in two parts. BindsModule puts the view
 * model into a ViewModel map under its class-name key, and KeyModule adds the same string to a set
 * of keys.
 */
package com.obvitra.house.ui.env;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EnvViewModel_HiltModules {
  private EnvViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule are both the fully qualified class name.
     * Changing one without the other would put them out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.env.EnvViewModel")
    public abstract ViewModel binds(EnvViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.env.EnvViewModel";
    }
  }
}
