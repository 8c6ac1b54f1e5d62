/*
 * Registers WebViewModel with Dagger: BindsModule enters it into a string-keyed map of ViewModel,
 * and KeyModule adds the matching key string to a set of strings.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.WebViewModel")
    public abstract ViewModel binds(WebViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds(), so this set entry and the map key agree.
      return "jetpack.aac.viewmodel.WebViewModel";
    }
  }
}
