/*
 * Serves the key string of HouseListViewModel_HiltModules.KeyModule through a Dagger Factory;
 * create always returns the same holder-built instance, and get defers to provide, which
 * null-checks the module's result.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HouseListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so sharing one instance is enough.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HouseListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HouseListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HouseListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
