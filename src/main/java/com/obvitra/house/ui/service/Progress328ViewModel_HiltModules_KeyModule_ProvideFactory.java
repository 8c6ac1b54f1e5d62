/*
 * Exposes KeyModule.provide() as a Dagger Factory for the Progress328ViewModel key string, using
 * one shared instance because the factory holds no state.
 */
package com.obvitra.house.ui.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Progress328ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static Progress328ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // reaches the key set.
    return Preconditions.checkNotNullFromProvides(Progress328ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only on first use, when the holder class initializes, and JVM class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final Progress328ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Progress328ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
