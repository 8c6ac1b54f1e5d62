/*
 * Registers BottomNavigationViewModel with Hilt's view-model lookup through two Dagger modules
 * that share one fully qualified class-name string. BindsModule places the injected view model
 * into a String-keyed map of ViewModel. KeyModule adds the same string to a set of keys, so the
 * two literals must stay identical.
 */
package com.obvitra.house.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BottomNavigationViewModel_HiltModules {
  /**
   * The private constructor blocks instances, because this class only groups the nested modules.
   */
  private BottomNavigationViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // @Binds costs no extra factory. The argument is the constructor-injected view model, stored
    // in the multibound map under the class-name key.
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.main.BottomNavigationViewModel")
    public abstract ViewModel binds(BottomNavigationViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.obvitra.house.ui.main.BottomNavigationViewModel";
    }
  }
}
