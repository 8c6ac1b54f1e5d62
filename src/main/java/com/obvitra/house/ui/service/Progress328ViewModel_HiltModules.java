/*
 * Makes Progress328ViewModel available through Hilt's view-model lookup. BindsModule binds the
 * concrete class into a ViewModel map keyed by its class name, and KeyModule contributes that same
 * name to a multibound set of keys.
 */
package com.obvitra.house.ui.service;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class Progress328ViewModel_HiltModules {
  private Progress328ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.service.Progress328ViewModel")
    public abstract ViewModel binds(Progress328ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the BindsModule @StringKey exactly, because both entries name the same
      // view model.
      return "com.obvitra.house.ui.service.Progress328ViewModel";
    }
  }
}
