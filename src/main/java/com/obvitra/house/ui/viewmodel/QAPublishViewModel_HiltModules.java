/*
 * Registers QAPublishViewModel with Hilt's view-model lookup through two modules that must agree
 * on one key string.
 */
package com.obvitra.house.ui.viewmodel;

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
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the injected instance into a ViewModel map under this key, which must match the
     * string that KeyModule.provide adds to the key set.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.QAPublishViewModel")
    public abstract ViewModel binds(QAPublishViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.QAPublishViewModel";
    }
  }
}
