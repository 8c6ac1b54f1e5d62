/*
 * Supplies the SquareViewModel key string: get() and the static provide() both end in
 * KeyModule.provide() and reject a null result, while create() hands out one shared factory.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SquareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SquareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SquareViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access from create(), so the single instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final SquareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SquareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
