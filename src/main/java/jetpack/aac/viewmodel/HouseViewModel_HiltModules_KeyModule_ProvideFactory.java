/*
 * Presents the key string of HouseViewModel_HiltModules.KeyModule as a Dagger Factory; create
 * hands out one lazily built shared instance, and get and provide return the null-checked key.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Instance form of the static provide, for callers that need a Factory.
    return provide();
  }

  public static HouseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HouseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HouseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HouseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
