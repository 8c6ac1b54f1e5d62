/*
 * Serves the DistrictDetailViewModel key as a Dagger Factory by delegating to KeyModule.provide,
 * with one shared instance held in a holder class.
 */
package com.obvitra.house.ui.market.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DistrictDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DistrictDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null instead of passing a null key along.
    return Preconditions.checkNotNullFromProvides(DistrictDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DistrictDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DistrictDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
