/*
 * Hands the KeyModule class-name string to the container through one shared factory, held in a
 * holder class that loads on first use.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseResViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HouseResViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at once if the module ever returns null, instead of letting null reach the set.
    return Preconditions.checkNotNullFromProvides(HouseResViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HouseResViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HouseResViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
