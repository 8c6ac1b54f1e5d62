/*
 * Hands the EnterpriseViewModel key string to Dagger as a Factory of String. create() returns one
 * shared instance, and get() and provide() both return KeyModule.provide() after a null check.
 */
package jetpack.aac.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(EnterpriseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is first loaded when create() runs, so the instance is built on first use.
     */
    private static final EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
