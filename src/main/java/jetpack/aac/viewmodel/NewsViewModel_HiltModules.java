/*
 * Declares two Dagger modules for NewsViewModel. BindsModule adds the injected NewsViewModel to a
 * map of ViewModel under its class-name string, and KeyModule contributes the same string to a set
 * of keys.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsViewModel_HiltModules {
  private NewsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.NewsViewModel")
    public abstract ViewModel binds(NewsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey on binds, so this key points at the map entry above.
      return "jetpack.aac.viewmodel.NewsViewModel";
    }
  }
}
