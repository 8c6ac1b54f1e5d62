/*
 * Exposes the CoroutineDispatcher from CoroutinesModule's provideIoDispatcher as a Factory,
 * throwing NullPointerException if the module yields null.
 */
package com.obvitra.house.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static CoroutinesModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * Loaded only when create first touches INSTANCE, so the stateless factory is built once,
   * lazily, with JVM class initialisation handling concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideIoDispatcherFactory INSTANCE = new CoroutinesModule_ProvideIoDispatcherFactory();
  }
}
