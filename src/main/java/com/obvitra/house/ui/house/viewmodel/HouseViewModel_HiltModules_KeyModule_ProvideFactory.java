/*
 * Wraps KeyModule.provide() as a Factory<String>. create() returns a single instance built lazily
 * in InstanceHolder, and get() delegates to the static provide().
 */
package com.obvitra.house.ui.house.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HouseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() causes an exception here rather than a null set entry.
    return Preconditions.checkNotNullFromProvides(HouseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HouseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HouseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
