/*
 * Turns XiangMuXinXiViewModel_HiltModules.KeyModule.provide() into a Dagger Factory of String.
 * get() delegates to the static provide(), which null-checks the class-name literal before
 * returning it.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XiangMuXinXiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static XiangMuXinXiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(XiangMuXinXiViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily created singleton; create() always hands back this one object.
   */
  private static final class InstanceHolder {
    private static final XiangMuXinXiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new XiangMuXinXiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
