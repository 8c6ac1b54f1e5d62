/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory of the StreetDetailViewModel key string
 * and hands out a single shared instance from create().
 */
package com.obvitra.house.ui.street.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null result from the @Provides method by throwing, so
    // consumers of the key set never receive null.
    return Preconditions.checkNotNullFromProvides(StreetDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it, and JVM class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
