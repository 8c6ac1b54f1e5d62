/*
 * Turns CommunityHouseListViewModel_HiltModules.KeyModule.provide() into a Dagger Factory of
 * String. create() returns one shared instance kept in InstanceHolder. get() and the static
 * provide() both pass the key through checkNotNullFromProvides, so a null from the module is
 * reported immediately.
 */
package com.obvitra.house.ui.map.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommunityHouseListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommunityHouseListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returning the holder's instance avoids allocating a factory per request, since this class
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommunityHouseListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommunityHouseListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityHouseListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
