/*
 * Exposes OrderViewModel to the container: BindsModule maps its full class name to it as a
 * ViewModel, and KeyModule contributes the same name to a string set.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body, because the container binds the parameter's OrderViewModel as the map value.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.OrderViewModel")
    public abstract ViewModel binds(OrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.OrderViewModel";
    }
  }
}
