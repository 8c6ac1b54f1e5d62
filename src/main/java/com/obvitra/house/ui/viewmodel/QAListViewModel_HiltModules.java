/*
 * Registers QAListViewModel with the container: BindsModule maps its full class name to it as a
 * ViewModel, and KeyModule adds the same name to a string set.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QAListViewModel_HiltModules {
  /**
   * Only holds the two nested modules, and the private constructor keeps it from being
   * instantiated.
   */
  private QAListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.viewmodel.QAListViewModel")
    public abstract ViewModel binds(QAListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obvitra.house.ui.viewmodel.QAListViewModel";
    }
  }
}
