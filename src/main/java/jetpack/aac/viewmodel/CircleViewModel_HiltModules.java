/*
 * Registers CircleViewModel with Hilt through two Dagger modules. KeyModule adds the class name to
 * a set of strings, and BindsModule puts the injected view model into a ViewModel map under that
 * same name.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CircleViewModel_HiltModules {
  private CircleViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay equal to the StringKey below and to the class's full name.
      return "jetpack.aac.viewmodel.CircleViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.CircleViewModel")
    public abstract ViewModel binds(CircleViewModel vm);
  }
}
