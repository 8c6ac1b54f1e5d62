/*
 * Turns HouseResViewModel_HiltModules.KeyModule.provide into a Dagger Factory of String; create
 * returns a single shared instance, and get returns the module's key after a null check.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseResViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HouseResViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(HouseResViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HouseResViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HouseResViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
