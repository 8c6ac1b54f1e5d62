/*
 * Registers HouseResViewModel with Dagger under its class-name key, binding the view model into a
 * String-to-ViewModel map and the key into a String set.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HouseResViewModel_HiltModules {
  private HouseResViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.HouseResViewModel")
    public abstract ViewModel binds(HouseResViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.HouseResViewModel";
    }
  }
}
