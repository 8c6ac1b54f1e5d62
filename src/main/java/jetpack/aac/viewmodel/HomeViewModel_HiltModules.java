/*
 * Registers HomeViewModel with Dagger under its class-name key, in a String-to-ViewModel map and
 * in a String set.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This map key and the string returned by KeyModule.provide must match exactly; change both
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.HomeViewModel";
    }
  }
}
