/*
 * Hands Dagger the QAPublishViewModel key string. get() and the static provide() both read
 * KeyModule.provide, whose literal always passes the not-null check.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QAPublishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QAPublishViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QAPublishViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class puts off building INSTANCE until create() first runs, and class
   * initialization does it only once.
   */
  private static final class InstanceHolder {
    private static final QAPublishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QAPublishViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
