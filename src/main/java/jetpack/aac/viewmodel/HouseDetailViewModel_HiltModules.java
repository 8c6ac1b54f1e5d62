/*
 * Registers HouseDetailViewModel with Dagger: BindsModule maps its class-name key to the view
 * model in a String-to-ViewModel map, and KeyModule adds that key to a String set.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HouseDetailViewModel_HiltModules {
  private HouseDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Has no body; the parameter type is the implementation handed over as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.HouseDetailViewModel")
    public abstract ViewModel binds(HouseDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.HouseDetailViewModel";
    }
  }
}
