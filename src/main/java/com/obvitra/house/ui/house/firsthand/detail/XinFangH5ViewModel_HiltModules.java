/*
 * Registers XinFangH5ViewModel with Dagger in two parts. KeyModule adds the view model's fully
 * qualified class name to a String set, and BindsModule maps that same name to the view model in a
 * ViewModel map.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class XinFangH5ViewModel_HiltModules {
  private XinFangH5ViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.house.firsthand.detail.XinFangH5ViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.house.firsthand.detail.XinFangH5ViewModel")
    public abstract ViewModel binds(XinFangH5ViewModel vm);
  }
}
