/*
 * Makes ContractsViewModel reachable through Dagger multibindings. BindsModule maps its qualified
 * class name to the instance as a ViewModel, while KeyModule puts that name into a set of strings.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContractsViewModel_HiltModules {
  private ContractsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.ContractsViewModel")
    public abstract ViewModel binds(ContractsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey used in BindsModule exactly.
      return "com.obvitra.house.ui.viewmodel.ContractsViewModel";
    }
  }
}
