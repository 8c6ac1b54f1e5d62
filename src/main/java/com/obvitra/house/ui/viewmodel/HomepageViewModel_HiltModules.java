/*
 * Adds HomepageViewModel to Dagger's ViewModel map, keyed by its fully qualified class name. It
 * also adds that same name to a set of strings via KeyModule's provider method.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomepageViewModel_HiltModules {
  private HomepageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.HomepageViewModel")
    public abstract ViewModel binds(HomepageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly.
      return "com.obvitra.house.ui.viewmodel.HomepageViewModel";
    }
  }
}
