/*
 * Registers ZiXunViewModel with Dagger multibindings through two modules. BindsModule puts the
 * view model into a map of String to ViewModel, keyed by its full class name, and KeyModule adds
 * that same name to a set of strings. The two literals are identical, so the set entry names the
 * map key.
 */
package com.obvitra.house.ui.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ZiXunViewModel_HiltModules {
  private ZiXunViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.news.ZiXunViewModel")
    public abstract ViewModel binds(ZiXunViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.news.ZiXunViewModel";
    }
  }
}
