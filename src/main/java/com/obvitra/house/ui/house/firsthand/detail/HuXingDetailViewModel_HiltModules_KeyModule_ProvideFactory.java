/*
 * Offers KeyModule's key string as a Dagger factory. Because the factory carries no state,
 * create() returns one shared instance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HuXingDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HuXingDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the module returns null, so a null key is never handed
    // out.
    return Preconditions.checkNotNullFromProvides(HuXingDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call, when the holder class loads, and class initialization
     * makes that happen only once.
     */
    private static final HuXingDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuXingDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
