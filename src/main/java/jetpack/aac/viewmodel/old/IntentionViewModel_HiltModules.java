/*
 * Registers IntentionViewModel with Dagger: BindsModule enters it into a string-keyed map of
 * ViewModel, and KeyModule adds the same fully qualified name to a set of strings.
 */
package jetpack.aac.viewmodel.old;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IntentionViewModel_HiltModules {
  private IntentionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.old.IntentionViewModel")
    public abstract ViewModel binds(IntentionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on binds() character for character, so the set entry names the map
      // key.
      return "jetpack.aac.viewmodel.old.IntentionViewModel";
    }
  }
}
