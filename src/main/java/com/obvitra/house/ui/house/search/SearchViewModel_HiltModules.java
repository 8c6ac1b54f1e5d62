/*
 * Registers SearchViewModel under its fully qualified class name in two ways. BindsModule places
 * the injected instance into a string-keyed ViewModel map, and KeyModule adds the same name to a
 * set of strings.
 */
package com.obvitra.house.ui.house.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text matches the BindsModule map key exactly; changing one without the other splits
      // the two registrations.
      return "com.obvitra.house.ui.house.search.SearchViewModel";
    }
  }
}
