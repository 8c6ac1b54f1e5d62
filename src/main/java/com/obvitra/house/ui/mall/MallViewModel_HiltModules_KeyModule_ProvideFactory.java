/*
 * Wraps MallViewModel_HiltModules.KeyModule.provide() in a Dagger Factory of String. create()
 * always returns the same stateless instance from InstanceHolder. get() and provide() both
 * null-check the module's result through checkNotNullFromProvides before returning it.
 */
package com.obvitra.house.ui.mall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one instance serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MallViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is initialised the first time create() touches this holder, lazily and thread-safely
  // under JVM class-loading rules.
  private static final class InstanceHolder {
    private static final MallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
