/*
 * Exposes the key from QAPublishViewModel_HiltModules.KeyModule as a Dagger Factory<String>: get()
 * and the static provide() both return it after a non-null check, and create() always returns one
 * shared instance.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QAPublishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QAPublishViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QAPublishViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays creating the shared instance until create() is first called.
   */
  private static final class InstanceHolder {
    private static final QAPublishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QAPublishViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
