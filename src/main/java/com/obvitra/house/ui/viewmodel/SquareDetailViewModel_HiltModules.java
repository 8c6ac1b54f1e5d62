/*
 * Places SquareDetailViewModel in Hilt's String-keyed ViewModel map and in its key set, using one
 * shared class-name string.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SquareDetailViewModel_HiltModules {
  private SquareDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Hilt's view-model factory finds this entry by its key, so renaming or moving the class means
     * changing both this text and KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.SquareDetailViewModel")
    public abstract ViewModel binds(SquareDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.SquareDetailViewModel";
    }
  }
}
