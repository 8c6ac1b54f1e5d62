/*
 * Turns XinFangYiXiangViewModel_HiltModules.KeyModule.provide() into a Dagger Factory of String.
 * get() and the static provide() both return the class-name literal after
 * checkNotNullFromProvides, which throws only on null.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XinFangYiXiangViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static XinFangYiXiangViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(XinFangYiXiangViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One shared, stateless instance, created lazily and returned by every create() call.
   */
  private static final class InstanceHolder {
    private static final XinFangYiXiangViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new XinFangYiXiangViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
