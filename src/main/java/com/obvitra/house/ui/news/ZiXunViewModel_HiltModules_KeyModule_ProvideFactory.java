/*
 * Exposes KeyModule.provide as a Factory of String. Both get and the static provide return the
 * class-name string after checkNotNullFromProvides, which throws if the module method gives null.
 * The static create always returns one shared instance, held by the nested InstanceHolder and
 * built when that class is first loaded.
 */
package com.obvitra.house.ui.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZiXunViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ZiXunViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ZiXunViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ZiXunViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZiXunViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
