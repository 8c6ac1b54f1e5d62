/*
 * Registers MyFilesViewModel with Dagger twice: BindsModule puts the instance into a map of
 * ViewModel keyed by class name, and KeyModule adds the same name to a set of strings.
 */
package com.obvitra.house.ui.file;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyFilesViewModel_HiltModules {
  private MyFilesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.file.MyFilesViewModel")
    public abstract ViewModel binds(MyFilesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey in BindsModule so that the set entry and the map key match.
      return "com.obvitra.house.ui.file.MyFilesViewModel";
    }
  }
}
