/*
 * Registers CommunityOnSaleHouseViewModel under its fully qualified name. BindsModule puts the
 * view model into a string-keyed ViewModel map, and KeyModule puts the same name into a string
 * set.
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
public final class CommunityOnSaleHouseViewModel_HiltModules {
  private CommunityOnSaleHouseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel")
    public abstract ViewModel binds(CommunityOnSaleHouseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel";
    }
  }
}
