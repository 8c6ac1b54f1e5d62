/*
 * Exposes KeyModule's key string through a Dagger factory. Since the factory is stateless,
 * create() returns the same shared instance on every call.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HuXingListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HuXingListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so provide() and get()
    // never return a null key.
    return Preconditions.checkNotNullFromProvides(HuXingListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Instantiated when create() first touches the holder class, and class initialization performs
     * that step only once.
     */
    private static final HuXingListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuXingListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
