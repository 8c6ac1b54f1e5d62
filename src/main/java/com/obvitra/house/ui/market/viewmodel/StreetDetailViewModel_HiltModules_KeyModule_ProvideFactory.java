/*
 * Offers the StreetDetailViewModel key string as a Dagger Factory, delegating to KeyModule.provide
 * and reusing one instance from a holder class.
 */
package com.obvitra.house.ui.market.viewmodel;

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
    // Throws when the module yields null, so no null key reaches the set.
    return Preconditions.checkNotNullFromProvides(StreetDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
