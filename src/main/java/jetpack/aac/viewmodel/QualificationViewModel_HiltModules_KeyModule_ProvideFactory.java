/*
 * Exposes the key from QualificationViewModel_HiltModules.KeyModule as a Dagger Factory<String>:
 * get() defers to the static provide(), which fails on a null result, and create() returns one
 * shared instance.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QualificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QualificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QualificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily built single instance; Java initializes this holder only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final QualificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QualificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
