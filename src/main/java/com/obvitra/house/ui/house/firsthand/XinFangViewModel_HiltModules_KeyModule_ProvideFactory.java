/*
 * Exposes KeyModule's key string as a Dagger factory. Since the factory keeps no state, create()
 * always hands back the same instance.
 */
package com.obvitra.house.ui.house.firsthand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XinFangViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static XinFangViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result, so a null key cannot leave this method.
    return Preconditions.checkNotNullFromProvides(XinFangViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create() reaches the holder class, and class initialization guarantees
     * that happens only once.
     */
    private static final XinFangViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new XinFangViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
