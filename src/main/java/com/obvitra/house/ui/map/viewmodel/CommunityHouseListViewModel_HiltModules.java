/*
 * Lets Hilt find CommunityHouseListViewModel by name through two Dagger modules. BindsModule binds
 * the injected view model into a String-keyed map of ViewModel under its fully qualified name,
 * including the viewmodel subpackage. KeyModule contributes that identical string to a key set. A
 * package move must update both literals together.
 */
package com.obvitra.house.ui.map.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommunityHouseListViewModel_HiltModules {
  private CommunityHouseListViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The map key includes the ".viewmodel" subpackage, matching this class's actual package.
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel")
    public abstract ViewModel binds(CommunityHouseListViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    // The private constructor: only the static provide() method is meant to be used.
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel";
    }
  }
}
