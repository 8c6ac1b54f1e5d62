/*
 * Declares two Dagger modules for QualificationViewModel. BindsModule adds the injected
 * QualificationViewModel to a map of ViewModel under its class-name string, and KeyModule
 * contributes the identical string to a set of keys.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QualificationViewModel_HiltModules {
  private QualificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.QualificationViewModel")
    public abstract ViewModel binds(QualificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey on binds, so this set entry names the map entry above it.
      return "jetpack.aac.viewmodel.QualificationViewModel";
    }
  }
}
