/*
 * Registers CircleViewModel with Dagger: BindsModule places it into a map of ViewModel under a
 * string key, and KeyModule contributes that same string to a set.
 */
package jetpack.aac.viewmodel.old;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CircleViewModel_HiltModules {
  /**
   * Private constructor blocks instantiation from outside; the outer class only groups the two
   * nested modules.
   */
  private CircleViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.old.CircleViewModel")
    public abstract ViewModel binds(CircleViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.old.CircleViewModel";
    }
  }
}
