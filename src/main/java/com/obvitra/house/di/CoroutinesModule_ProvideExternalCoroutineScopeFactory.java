/*
 * Exposes the CoroutineScope from CoroutinesModule's provideExternalCoroutineScope as a Factory;
 * the repository factories in this package take a scope of this type.
 */
package com.obvitra.house.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_ProvideExternalCoroutineScopeFactory implements Factory<CoroutineScope> {
  /**
   * Takes no inputs, so each call just invokes the module method again.
   */
  @Override
  public CoroutineScope get() {
    return provideExternalCoroutineScope();
  }

  public static CoroutinesModule_ProvideExternalCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideExternalCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideExternalCoroutineScope());
  }

  /**
   * Class initialisation on first use makes create return one lazily built factory, with thread
   * safety guaranteed by the JVM.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideExternalCoroutineScopeFactory INSTANCE = new CoroutinesModule_ProvideExternalCoroutineScopeFactory();
  }
}
