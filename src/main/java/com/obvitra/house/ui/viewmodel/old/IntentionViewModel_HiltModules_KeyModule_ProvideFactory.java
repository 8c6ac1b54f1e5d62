/*
 * Turns IntentionViewModel_HiltModules.KeyModule.provide() into a Dagger Factory of String. A
 * single shared instance is returned by every create() call, and the static provide() is usable
 * without any instance.
 */
package com.obvitra.house.ui.viewmodel.old;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IntentionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(IntentionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers building INSTANCE until create() first runs, and the JVM makes that
   * one-time initialisation thread-safe.
   */
  private static final class InstanceHolder {
    private static final IntentionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntentionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
