/*
 * Registers HouseViewModel with Dagger under its fully qualified class name, in a
 * String-to-ViewModel map through BindsModule and in a String set through KeyModule.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HouseViewModel_HiltModules {
  private HouseViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Renaming or moving HouseViewModel needs this key and the KeyModule string updated together.
     */
    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.HouseViewModel")
    public abstract ViewModel binds(HouseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.HouseViewModel";
    }
  }
}
