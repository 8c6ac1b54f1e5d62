/*
 * Registers LouPanAlbumViewModel with Dagger in two parts. KeyModule adds the view model's fully
 * qualified class name to a String set, and BindsModule maps that same name to the view model in a
 * ViewModel map.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LouPanAlbumViewModel_HiltModules {
  private LouPanAlbumViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide, or the set entry and the map
     * entry would not match.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel")
    public abstract ViewModel binds(LouPanAlbumViewModel vm);
  }
}
