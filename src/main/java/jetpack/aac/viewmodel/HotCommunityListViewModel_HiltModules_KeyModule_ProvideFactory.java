/*
 * Exposes the key string from HotCommunityListViewModel_HiltModules.KeyModule as a Dagger Factory;
 * create returns one shared stateless instance, and get and provide both return that string after
 * a null check.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(HotCommunityListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
