/*
 * Registers ContractViewModel with Dagger twice: BindsModule places the instance into a map of
 * ViewModel keyed by class name, and KeyModule contributes that same name to a set of strings.
 */
package com.obvitra.house.ui.contract;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContractViewModel_HiltModules {
  private ContractViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.contract.ContractViewModel")
    public abstract ViewModel binds(ContractViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule character for character, so the set entry refers to
      // the map entry.
      return "com.obvitra.house.ui.contract.ContractViewModel";
    }
  }
}
