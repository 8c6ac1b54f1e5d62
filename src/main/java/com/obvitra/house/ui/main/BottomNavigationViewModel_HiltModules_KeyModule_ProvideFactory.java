/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. create() hands out one shared
 * instance, which is built lazily in InstanceHolder. Both get() and the static provide() pass the
 * module's value through checkNotNullFromProvides, so a null key fails at once instead of entering
 * the key set.
 */
package com.obvitra.house.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, and otherwise returns
    // the string unchanged.
    return Preconditions.checkNotNullFromProvides(BottomNavigationViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: INSTANCE is created on the first create() call, and JVM class initialization
  // makes that thread-safe.
  private static final class InstanceHolder {
    private static final BottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
