/*
 * Declares two Dagger modules for OrderViewModel. BindsModule puts the injected OrderViewModel
 * into a map of ViewModel keyed by its class-name string, and KeyModule adds the identical string
 * to a set of keys.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.OrderViewModel")
    public abstract ViewModel binds(OrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey on binds, so this set entry names the map entry above.
      return "jetpack.aac.viewmodel.OrderViewModel";
    }
  }
}
