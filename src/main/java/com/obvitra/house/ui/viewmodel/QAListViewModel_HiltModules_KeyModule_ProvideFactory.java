/*
 * Wraps the QAListViewModel key string in a container factory. get and the static provide both
 * return that string, and create hands back one shared instance.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QAListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QAListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QAListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create call, which builds the instance once.
   */
  private static final class InstanceHolder {
    private static final QAListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QAListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
