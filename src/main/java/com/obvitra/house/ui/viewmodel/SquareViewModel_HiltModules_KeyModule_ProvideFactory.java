/*
 * Supplies a String through Dagger's Factory interface by delegating to
 * SquareViewModel_HiltModules.KeyModule.provide(). The static provide() can be called without a
 * factory instance, and every create() call returns the same shared instance.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SquareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SquareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so neither get() nor
   * provide() ever hands back null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SquareViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create() call, which builds INSTANCE lazily; the
   * JVM's class-initialisation locking makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final SquareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SquareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
