/*
 * Returns the SquareDetailViewModel key to Dagger. get() delegates to the static provide(), which
 * reads KeyModule.provide and checks that the result is not null.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SquareDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SquareDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SquareDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds the single factory that create() hands out.
   */
  private static final class InstanceHolder {
    private static final SquareDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SquareDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
