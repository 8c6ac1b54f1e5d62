/*
 * Supplies the StreetViewModel key string from StreetViewModel_HiltModules.KeyModule as a Dagger
 * Factory and rejects null; get delegates to the static provide, and one stateless instance is
 * shared.
 */
package com.obvitra.house.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StreetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(StreetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StreetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
