/*
 * Exposes the BottomNavViewModel key string to Dagger through one shared factory held in
 * InstanceHolder. get and provide both delegate to KeyModule.provide() and pass its result through
 * a non-null check, which throws if the result is null.
 */
package com.obvitra.house.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomNavViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomNavViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomNavViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomNavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomNavViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
