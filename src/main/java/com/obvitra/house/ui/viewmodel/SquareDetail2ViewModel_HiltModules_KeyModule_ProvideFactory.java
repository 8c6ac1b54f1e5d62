/*
 * Supplies the SquareDetail2ViewModel key string to Dagger through one shared factory. Its get()
 * and static provide() return the same checked constant.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SquareDetail2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SquareDetail2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No allocation happens here, because the holder class built INSTANCE once when it was first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SquareDetail2ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SquareDetail2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SquareDetail2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
