/*
 * Wraps NotifyViewModel_HiltModules.KeyModule.provide as a container factory. create always
 * returns the one instance held by InstanceHolder.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module triggers an exception here rather than later in the set.
    return Preconditions.checkNotNullFromProvides(NotifyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NotifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
