/*
 * Registers SearchViewModel with Hilt's view-model lookup in two parts. BindsModule adds the view
 * model to a multibound ViewModel map under its fully qualified class name, and KeyModule adds
 * that same name to a multibound set of keys.
 */
package com.obvitra.house.ui.search;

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
    @StringKey("com.obvitra.house.ui.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string identical to the @StringKey in BindsModule, since both refer to the same
      // view model.
      return "com.obvitra.house.ui.search.SearchViewModel";
    }
  }
}
