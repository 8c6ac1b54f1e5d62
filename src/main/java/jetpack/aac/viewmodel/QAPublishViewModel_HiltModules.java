/*
 * Declares two Dagger modules for QAPublishViewModel. BindsModule puts the injected
 * QAPublishViewModel into a map of ViewModel keyed by its class-name string, and KeyModule adds
 * that same string to a set of keys.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QAPublishViewModel_HiltModules {
  private QAPublishViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.QAPublishViewModel")
    public abstract ViewModel binds(QAPublishViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey on binds, so the set entry and the map entry agree.
      return "jetpack.aac.viewmodel.QAPublishViewModel";
    }
  }
}
