/*
 * Exposes KeyModule.provide as a Factory of String. Both get and the static provide return the
 * class-name string through checkNotNullFromProvides, which throws if the module method returns
 * null. The static create always hands out one shared factory, held by the nested InstanceHolder
 * and built on that class's first load.
 */
package com.obvitra.house.ui.pan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DingPanHouseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DingPanHouseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DingPanHouseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DingPanHouseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DingPanHouseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
