/*
 * Exposes LouPanAlbumViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. That
 * method returns a class-name literal, so checkNotNullFromProvides passes it straight through to
 * callers of get().
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LouPanAlbumViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LouPanAlbumViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LouPanAlbumViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A single stateless instance is shared by every create() call.
   */
  private static final class InstanceHolder {
    private static final LouPanAlbumViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LouPanAlbumViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
