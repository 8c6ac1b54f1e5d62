/*
 * Registers IntentionViewModel under "com.obvitra.house.ui.viewmodel.old.IntentionViewModel".
 * BindsModule contributes the instance to a map of ViewModel keyed by that string, and KeyModule
 * contributes the identical string to a set.
 */
package com.obvitra.house.ui.viewmodel.old;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IntentionViewModel_HiltModules {
  private IntentionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.old.IntentionViewModel")
    public abstract ViewModel binds(IntentionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey value exactly; if the two strings differed, the set would name a
      // key that is absent from the map.
      return "com.obvitra.house.ui.viewmodel.old.IntentionViewModel";
    }
  }
}
