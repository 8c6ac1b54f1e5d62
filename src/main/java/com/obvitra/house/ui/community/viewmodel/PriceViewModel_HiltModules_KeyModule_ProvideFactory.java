/*
 * Supplies the key string from PriceViewModel_HiltModules.KeyModule as a Dagger Factory and
 * rejects a null result; get and the static provide share one path, and one stateless instance
 * serves every caller.
 */
package com.obvitra.house.ui.community.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same instance on every call, because InstanceHolder is initialized only once, on
   * first use.
   */
  public static PriceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PriceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PriceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
