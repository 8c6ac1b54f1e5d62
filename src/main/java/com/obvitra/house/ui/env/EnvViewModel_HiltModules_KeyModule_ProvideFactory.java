/*
 * Supplies KeyModule's string key to Dagger through one shared factory. create returns the
 * singleton held by InstanceHolder. Both get and the static provide return KeyModule.provide()
 * after a non-null check.
 */
package com.obvitra.house.ui.env;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnvViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EnvViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the instance until create first touches it, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final EnvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnvViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
