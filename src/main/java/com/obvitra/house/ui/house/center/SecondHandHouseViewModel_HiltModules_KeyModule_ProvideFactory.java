/*
 * Serves the key string from KeyModule through a Dagger factory. Because the factory holds no
 * state, create() returns one shared instance.
 */
package com.obvitra.house.ui.house.center;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondHandHouseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecondHandHouseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get() and provide()
    // never return a null key.
    return Preconditions.checkNotNullFromProvides(SecondHandHouseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the instance until create() first touches it, and class
     * initialization runs that step only once.
     */
    private static final SecondHandHouseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecondHandHouseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
