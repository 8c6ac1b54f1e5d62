/*
 * Serves the CenterViewModel key from KeyModule as a stateless Dagger Factory, with one shared
 * instance returned by create.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CenterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialization makes this singleton lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final CenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
