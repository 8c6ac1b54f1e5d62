/*
 * Registers MapViewModel with Dagger under its class-name key, binding it into a
 * String-to-ViewModel map and adding the key to a String set.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * If this key and the KeyModule string diverge, map and set no longer agree.
     */
    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.MapViewModel")
    public abstract ViewModel binds(MapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.MapViewModel";
    }
  }
}
