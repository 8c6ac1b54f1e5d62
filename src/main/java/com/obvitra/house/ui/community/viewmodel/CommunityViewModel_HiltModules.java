/*
 * Contributes CommunityViewModel to Hilt. BindsModule binds it into a ViewModel map under its
 * class name, and KeyModule adds that name to a string set.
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
public final class CommunityViewModel_HiltModules {
  private CommunityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.community.viewmodel.CommunityViewModel")
    public abstract ViewModel binds(CommunityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.community.viewmodel.CommunityViewModel";
    }
  }
}
