/*
 * Exposes the key from PartnerViewModel_HiltModules.KeyModule as a Dagger Factory<String>: get()
 * and the static provide() both return it after a non-null check, and create() always returns one
 * shared instance.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartnerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartnerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building the shared instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final PartnerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartnerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
