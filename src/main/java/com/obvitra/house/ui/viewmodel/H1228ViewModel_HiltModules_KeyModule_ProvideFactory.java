/*
 * Wraps KeyModule's H1228ViewModel key as a stateless Dagger Factory of String, sharing one
 * instance through create.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H1228ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static H1228ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(H1228ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE on first access, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final H1228ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new H1228ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
