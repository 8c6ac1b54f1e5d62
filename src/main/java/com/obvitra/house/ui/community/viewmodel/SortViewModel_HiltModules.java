/*
 * Registers SortViewModel with Dagger in two matching ways: BindsModule puts the instance into a
 * string-keyed map of ViewModel, and KeyModule adds the same class name to a set of strings.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SortViewModel_HiltModules {
  private SortViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.community.viewmodel.SortViewModel")
    public abstract ViewModel binds(SortViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule so that the set entry and the map key name
      // the same view model.
      return "com.obvitra.house.ui.community.viewmodel.SortViewModel";
    }
  }
}
