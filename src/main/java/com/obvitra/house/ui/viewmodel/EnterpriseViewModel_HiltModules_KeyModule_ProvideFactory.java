/*
 * Turns KeyModule's EnterpriseViewModel key into a Dagger Factory of String. get and the static
 * provide both route through the null check.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(EnterpriseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy singleton via class initialization.
   */
  private static final class InstanceHolder {
    private static final EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
