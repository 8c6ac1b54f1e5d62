/*
 * Adapts BaiDuMapViewModel_HiltModules.KeyModule.provide() to Dagger's Factory of String. create()
 * returns a single lazily built instance from InstanceHolder. get() forwards to the static
 * provide(), which rejects a null module result via checkNotNullFromProvides.
 */
package com.obvitra.house.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaiDuMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaiDuMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module ever returned null, this throws a NullPointerException rather than adding null
    // to the key set.
    return Preconditions.checkNotNullFromProvides(BaiDuMapViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BaiDuMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaiDuMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
