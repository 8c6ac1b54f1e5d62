/*
 * Hooks QualificationViewModel into Hilt's String-keyed view-model map and its matching set of
 * keys.
 */
package com.obvitra.house.ui.viewmodel;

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
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.QualificationViewModel")
    public abstract ViewModel binds(QualificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.QualificationViewModel";
    }
  }
}
