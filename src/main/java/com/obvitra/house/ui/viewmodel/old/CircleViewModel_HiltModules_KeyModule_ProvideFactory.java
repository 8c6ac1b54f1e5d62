/*
 * Wraps CircleViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. The static
 * provide() works without an instance, and create() always returns one shared instance.
 */
package com.obvitra.house.ui.viewmodel.old;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CircleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than return null if the module method ever yields null.
    return Preconditions.checkNotNullFromProvides(CircleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily on the first create() call; class-initialisation locking keeps that
   * single creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CircleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CircleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
