/*
 * Exposes the CoroutineDispatcher from CoroutinesModule's provideUnconfinedDispatcher as a
 * Factory, throwing NullPointerException on a null result.
 */
package com.obvitra.house.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvideUnconfinedDispatcherFactory implements Factory<CoroutineDispatcher> {
  /**
   * The factory keeps no state, so get and the static method give the same result: a fresh call to
   * the module each time.
   */
  @Override
  public CoroutineDispatcher get() {
    return provideUnconfinedDispatcher();
  }

  public static CoroutinesModule_ProvideUnconfinedDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideUnconfinedDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideUnconfinedDispatcher());
  }

  /**
   * Initialised on first access from create, which gives one lazily built instance without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideUnconfinedDispatcherFactory INSTANCE = new CoroutinesModule_ProvideUnconfinedDispatcherFactory();
  }
}
