/*
 * Wraps LouDongDetailViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. Both
 * get() and the static provide() return that value after checkNotNullFromProvides, which throws if
 * the value is null.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LouDongDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LouDongDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LouDongDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built once, when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final LouDongDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LouDongDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
