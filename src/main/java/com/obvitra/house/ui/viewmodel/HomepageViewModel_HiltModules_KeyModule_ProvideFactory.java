/*
 * Serves KeyModule's HomepageViewModel key as a Dagger Factory of String. Having no state, it is
 * shared through a single instance that create returns.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomepageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomepageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide yields null.
    return Preconditions.checkNotNullFromProvides(HomepageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Created by class initialization on the first create call.
   */
  private static final class InstanceHolder {
    private static final HomepageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomepageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
