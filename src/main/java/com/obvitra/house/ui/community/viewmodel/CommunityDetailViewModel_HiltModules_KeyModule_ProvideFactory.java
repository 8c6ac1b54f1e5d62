/*
 * Supplies the CommunityDetailViewModel key string to Dagger through one shared factory instance
 * that holds no state.
 */
package com.obvitra.house.ui.community.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommunityDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module returns null. With the constant literal here, it
   * always passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommunityDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating INSTANCE until create() first runs.
   */
  private static final class InstanceHolder {
    private static final CommunityDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
