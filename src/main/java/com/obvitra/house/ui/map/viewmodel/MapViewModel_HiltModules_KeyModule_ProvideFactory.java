/*
 * Wraps MapViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. create()
 * returns a single instance built lazily in InstanceHolder. Both get() and the static provide()
 * null-check the key via checkNotNullFromProvides before returning it.
 */
package com.obvitra.house.ui.map.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The literal returned by the module is never null, so this check passes it straight through.
    return Preconditions.checkNotNullFromProvides(MapViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class defers building INSTANCE until the first create() call.
  private static final class InstanceHolder {
    private static final MapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
