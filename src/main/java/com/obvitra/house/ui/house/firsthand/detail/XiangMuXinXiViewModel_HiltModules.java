/*
 * Registers XiangMuXinXiViewModel under its fully qualified class name. KeyModule adds that name
 * to the String set qualified by HiltViewModelMap.KeySet. BindsModule puts the view model, under
 * the same name, into the ViewModel map qualified by HiltViewModelMap.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class XiangMuXinXiViewModel_HiltModules {
  private XiangMuXinXiViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal KeyModule's string, so that the key-set entry and the map entry
     * refer to the same view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiViewModel")
    public abstract ViewModel binds(XiangMuXinXiViewModel vm);
  }
}
