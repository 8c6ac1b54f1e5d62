/*
 * Supplies the ContractViewModel key string from ContractViewModel_HiltModules.KeyModule as a
 * Dagger Factory and rejects null; get delegates to the static provide, and a single stateless
 * instance is shared.
 */
package com.obvitra.house.ui.contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The holder class is initialized once, on first access, so this always returns the same object.
   */
  public static ContractViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContractViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContractViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContractViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
