/*
 * Wraps HouseDetailViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String, handing
 * out one shared instance from create and a null-checked key string from get and provide.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HouseDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HouseDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built once, when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final HouseDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HouseDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
