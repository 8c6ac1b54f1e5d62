/*
 * Wraps KeyModule.provide as a Factory for the MyViewModel key, sharing one instance that a holder
 * class creates on the first call to create().
 */
package com.obvitra.house.ui.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module yields null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(MyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
