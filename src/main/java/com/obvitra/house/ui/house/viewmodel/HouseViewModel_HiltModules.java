/*
 * Registers HouseViewModel by its fully qualified name in two ways: as a ViewModel map entry
 * through BindsModule and as a string set member through KeyModule.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HouseViewModel_HiltModules {
  private HouseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.viewmodel.HouseViewModel")
    public abstract ViewModel binds(HouseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on the BindsModule method; keep the two in step.
      return "com.obvitra.house.ui.house.viewmodel.HouseViewModel";
    }
  }
}
