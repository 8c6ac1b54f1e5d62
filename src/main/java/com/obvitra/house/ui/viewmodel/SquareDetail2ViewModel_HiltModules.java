/*
 * Registers SquareDetail2ViewModel for Hilt. BindsModule adds it to a String-keyed ViewModel map,
 * and KeyModule adds the matching key to a set.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SquareDetail2ViewModel_HiltModules {
  private SquareDetail2ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The digit is part of the key, so this entry stays separate from the SquareDetailViewModel
     * entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel")
    public abstract ViewModel binds(SquareDetail2ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel";
    }
  }
}
