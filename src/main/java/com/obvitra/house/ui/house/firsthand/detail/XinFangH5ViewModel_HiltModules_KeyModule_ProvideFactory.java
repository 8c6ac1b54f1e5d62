/*
 * Wraps XinFangH5ViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. The
 * static provide() null-checks the returned class-name literal, and get() simply delegates to it.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XinFangH5ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static XinFangH5ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(XinFangH5ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: a single instance is built once, on first create().
   */
  private static final class InstanceHolder {
    private static final XinFangH5ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new XinFangH5ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
