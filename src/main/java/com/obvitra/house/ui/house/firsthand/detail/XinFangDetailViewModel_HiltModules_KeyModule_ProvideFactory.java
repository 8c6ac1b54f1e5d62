/*
 * Exposes XinFangDetailViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String.
 * get() returns the class-name literal after checkNotNullFromProvides, which lets non-null values
 * through unchanged.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XinFangDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static XinFangDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(XinFangDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on first access to this holder and reused by every create() call.
   */
  private static final class InstanceHolder {
    private static final XinFangDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new XinFangDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
