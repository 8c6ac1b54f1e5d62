/*
 * Registers SquareViewModel with Dagger: BindsModule maps it into a string-keyed map of ViewModel,
 * and KeyModule contributes the same key string into a set.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SquareViewModel_HiltModules {
  private SquareViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: Dagger takes the parameter type as the implementation exposed as a
     * ViewModel under this key.
     */
    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.SquareViewModel")
    public abstract ViewModel binds(SquareViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.SquareViewModel";
    }
  }
}
