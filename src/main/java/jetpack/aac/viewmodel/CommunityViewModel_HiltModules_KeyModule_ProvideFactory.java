/*
 * Wraps KeyModule's key string in a Dagger Factory and checks that the string is not null.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommunityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommunityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates one shared instance when first used, and create always returns that
   * object.
   */
  private static final class InstanceHolder {
    private static final CommunityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
