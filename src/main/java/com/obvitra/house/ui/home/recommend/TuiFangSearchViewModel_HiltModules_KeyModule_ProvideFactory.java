/*
 * Supplies TuiFangSearchViewModel's key string to Dagger as a Factory. Both get() and provide()
 * delegate to KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.obvitra.house.ui.home.recommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TuiFangSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns one shared instance, which is fine because the factory holds no state. The holder
  // class creates it on the first call to create.
  public static TuiFangSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TuiFangSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TuiFangSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TuiFangSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
