/*
 * Supplies the CircleViewModel key string: get() delegates to the static provide(), which reads
 * KeyModule.provide() and rejects a null result with an exception.
 */
package jetpack.aac.viewmodel.old;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same instance held by InstanceHolder on every call; the factory has no fields, so
   * one instance serves every caller.
   */
  public static CircleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CircleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CircleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CircleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
