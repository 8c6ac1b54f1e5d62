/*
 * Adds SearchViewModel to Hilt's view-model registry by binding it into a String-keyed map and
 * publishing the same key in a set.
 */
package com.obvitra.house.ui.viewmodel;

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

    /**
     * Uses a binding rather than a provider method, so Dagger reuses the injected SearchViewModel
     * as the map value and needs no method body.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.SearchViewModel";
    }
  }
}
