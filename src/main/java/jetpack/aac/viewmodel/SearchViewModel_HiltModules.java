/*
 * Registers SearchViewModel with Dagger twice: BindsModule puts it into a map of ViewModel keyed
 * by a string, and KeyModule adds the same string to a set of strings.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds(), so this set entry names the map key.
      return "jetpack.aac.viewmodel.SearchViewModel";
    }
  }
}
