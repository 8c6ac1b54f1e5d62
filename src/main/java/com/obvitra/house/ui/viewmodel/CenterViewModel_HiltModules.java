/*
 * Adds CenterViewModel to Dagger's ViewModel map under its fully qualified name through
 * BindsModule, and contributes that same name to a string set through KeyModule.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CenterViewModel_HiltModules {
  private CenterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.CenterViewModel")
    public abstract ViewModel binds(CenterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey on binds; renaming the class means updating both.
      return "com.obvitra.house.ui.viewmodel.CenterViewModel";
    }
  }
}
