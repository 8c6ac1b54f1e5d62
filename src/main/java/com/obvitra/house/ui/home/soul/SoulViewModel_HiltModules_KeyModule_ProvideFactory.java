/*
 * Supplies the SoulViewModel key string from KeyModule.provide to Dagger, passing it through
 * checkNotNullFromProvides so a null result fails at once.
 */
package com.obvitra.house.ui.home.soul;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SoulViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SoulViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is first loaded on create's first call, so one stateless factory instance is
   * built lazily and then shared.
   */
  private static final class InstanceHolder {
    private static final SoulViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoulViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
