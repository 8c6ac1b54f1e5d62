/*
 * Exposes KeyModule.provide as a Factory of String. Both get and the static provide return the
 * class-name string through checkNotNullFromProvides, which throws if the module method returns
 * null. The static create always returns the single instance kept in the nested InstanceHolder,
 * built when that holder class is first loaded.
 */
package com.obvitra.house.ui.publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HFormRentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HFormRentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HFormRentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HFormRentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HFormRentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
