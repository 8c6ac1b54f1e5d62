/*
 * Exposes the StreetSearchViewModel key string as a Dagger Factory, delegating to
 * KeyModule.provide and reusing one stateless instance.
 */
package com.obvitra.house.ui.market.street;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreetSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StreetSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, so a null key is never handed out.
    return Preconditions.checkNotNullFromProvides(StreetSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StreetSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreetSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
