/*
 * Registers H1228ViewModel in Dagger multibindings, once as a ViewModel map entry keyed by its
 * qualified class name and once as that same name in a set of strings.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class H1228ViewModel_HiltModules {
  private H1228ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.H1228ViewModel")
    public abstract ViewModel binds(H1228ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep in step with the map key above.
      return "com.obvitra.house.ui.viewmodel.H1228ViewModel";
    }
  }
}
