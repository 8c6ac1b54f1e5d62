/*
 * Supplies StateHouseViewModel's key string as a Dagger Factory by routing through
 * KeyModule.provide().
 */
package com.obvitra.house.ui.house.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateHouseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StateHouseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(StateHouseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final StateHouseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StateHouseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
