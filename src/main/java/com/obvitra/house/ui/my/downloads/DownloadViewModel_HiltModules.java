/*
 * Registers DownloadViewModel with Dagger multibindings in two parts: BindsModule puts it into a
 * String-keyed map of ViewModel under its class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.obvitra.house.ui.my.downloads;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadViewModel_HiltModules {
  private DownloadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.my.downloads.DownloadViewModel")
    public abstract ViewModel binds(DownloadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // Same text as the map key in BindsModule.
      return "com.obvitra.house.ui.my.downloads.DownloadViewModel";
    }
  }
}
