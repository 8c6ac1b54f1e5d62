/*
 * Binds EnterpriseViewModel into Dagger's map of ViewModel under its fully qualified name.
 * Separately, it adds that name to a set of strings, using an abstract binding module and a static
 * provider module.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EnterpriseViewModel_HiltModules {
  private EnterpriseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.EnterpriseViewModel")
    public abstract ViewModel binds(EnterpriseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the map key in BindsModule.
      return "com.obvitra.house.ui.viewmodel.EnterpriseViewModel";
    }
  }
}
