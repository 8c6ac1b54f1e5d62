/*
 * Registers PartnerViewModel with the container: BindsModule places it in a ViewModel map keyed by
 * its full class name, and KeyModule adds that same name to a string set.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartnerViewModel_HiltModules {
  private PartnerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.PartnerViewModel")
    public abstract ViewModel binds(PartnerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds, character for character.
      return "com.obvitra.house.ui.viewmodel.PartnerViewModel";
    }
  }
}
