/*
 * Exposes the QualificationViewModel key through one shared factory. Both get() and provide()
 * return the KeyModule literal after a not-null check that cannot fail for a constant.
 */
package com.obvitra.house.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QualificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QualificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same INSTANCE on every call instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QualificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QualificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QualificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
