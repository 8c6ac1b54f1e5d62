/*
 * Supplies the MyFilesViewModel key string from MyFilesViewModel_HiltModules.KeyModule as a Dagger
 * Factory, rejecting null; get calls the static provide, and one stateless instance is shared.
 */
package com.obvitra.house.ui.file;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single instance held by InstanceHolder, which is created on first access.
   */
  public static MyFilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyFilesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyFilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyFilesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
