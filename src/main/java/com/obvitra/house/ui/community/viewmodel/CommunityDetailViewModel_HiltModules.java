/*
 * Registers CommunityDetailViewModel with Hilt in two places. BindsModule adds the instance to a
 * string-keyed ViewModel map, and KeyModule adds the same name to a string set.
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
public final class CommunityDetailViewModel_HiltModules {
  private CommunityDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string that KeyModule.provide returns, which is the class's fully
     * qualified name.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel")
    public abstract ViewModel binds(CommunityDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel";
    }
  }
}
