/*
 * Wraps KeyModule's key string in a Dagger factory. Because the factory holds no state, create()
 * returns one shared instance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DongTaiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DongTaiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so this method never yields a
    // null key.
    return Preconditions.checkNotNullFromProvides(DongTaiViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily when create() first loads the holder class, and class initialization runs
     * that step only once.
     */
    private static final DongTaiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DongTaiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
