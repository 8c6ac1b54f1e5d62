/*
 * Registers PriceViewModel with Hilt under its fully qualified name, through a map binding in
 * BindsModule and a set entry in KeyModule.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules registering the view model under its class name key.
 */
public final class PriceViewModel_HiltModules {
  private PriceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.community.viewmodel.PriceViewModel")
    public abstract ViewModel binds(PriceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.community.viewmodel.PriceViewModel";
    }
  }
}
