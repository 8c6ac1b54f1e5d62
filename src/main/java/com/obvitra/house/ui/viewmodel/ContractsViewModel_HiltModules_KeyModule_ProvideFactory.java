/*
 * Exposes KeyModule's ContractsViewModel key string as a Dagger Factory. It holds no state, so
 * create hands out a single shared instance.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContractsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ContractsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized when create first touches it.
   */
  private static final class InstanceHolder {
    private static final ContractsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContractsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
