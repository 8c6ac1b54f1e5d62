/*
 * Provides the HotCommunityListViewModel key string to Dagger from one shared factory instance.
 */
package com.obvitra.house.ui.community.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide(), so the instance carries no state of its own.
    return provide();
  }

  public static HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HotCommunityListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialization creates INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
