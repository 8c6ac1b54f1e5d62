/*
 * Supplies the IntentionViewModel key string: both get() and the static provide() route to
 * KeyModule.provide(), and a null from it raises an exception.
 */
package jetpack.aac.viewmodel.old;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IntentionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IntentionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when InstanceHolder is first touched by create(), once per
   * class loader.
   */
  private static final class InstanceHolder {
    private static final IntentionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntentionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
