/*
 * Registers HouseListViewModel with Dagger under the key
 * "jetpack.aac.viewmodel.HouseListViewModel", once in a String-to-ViewModel map and once in a
 * String set.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HouseListViewModel_HiltModules {
  private HouseListViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.HouseListViewModel")
    public abstract ViewModel binds(HouseListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey above so the set and the map agree.
      return "jetpack.aac.viewmodel.HouseListViewModel";
    }
  }
}
