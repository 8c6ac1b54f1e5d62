/*
 * Exposes the MallViewModel key string as a factory, sharing one stateless instance that is
 * created on first use of the holder class.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null result with an exception; since the module returns a literal, that path is
    // not reached.
    return Preconditions.checkNotNullFromProvides(MallViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
