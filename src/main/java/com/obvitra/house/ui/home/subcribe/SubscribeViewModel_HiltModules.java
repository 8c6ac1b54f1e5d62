/*
 * Registers SubscribeViewModel through Dagger multibindings. BindsModule places it into a
 * string-keyed map of ViewModel under its fully qualified class name. KeyModule contributes that
 * identical name to a set of strings.
 */
package com.obvitra.house.ui.home.subcribe;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscribeViewModel_HiltModules {
  private SubscribeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.home.subcribe.SubscribeViewModel")
    public abstract ViewModel binds(SubscribeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on BindsModule.binds exactly, or the set names something absent
      // from the map.
      return "com.obvitra.house.ui.home.subcribe.SubscribeViewModel";
    }
  }
}
