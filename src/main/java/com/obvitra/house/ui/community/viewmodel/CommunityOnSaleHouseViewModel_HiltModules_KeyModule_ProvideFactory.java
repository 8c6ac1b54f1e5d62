/*
 * Exposes the CommunityOnSaleHouseViewModel key string as a Dagger Factory backed by a single
 * shared instance.
 */
package com.obvitra.house.ui.community.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityOnSaleHouseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same INSTANCE. It holds no fields, so get() behaves identically for all
   * callers.
   */
  public static CommunityOnSaleHouseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommunityOnSaleHouseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommunityOnSaleHouseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityOnSaleHouseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
