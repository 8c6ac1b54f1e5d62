/*
 * Wires MallViewModel into Hilt's view-model lookup using two modules keyed by the string
 * "com.obvitra.house.ui.mall.MallViewModel". BindsModule maps that key to the injected view model,
 * and KeyModule contributes the same key to a string set. Renaming or moving the class requires
 * both literals to change together.
 */
package com.obvitra.house.ui.mall;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MallViewModel_HiltModules {
  /**
   * The private constructor: this outer class only namespaces the two modules.
   */
  private MallViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.mall.MallViewModel")
    public abstract ViewModel binds(MallViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    // The private constructor: KeyModule exposes just its static @Provides method.
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.obvitra.house.ui.mall.MallViewModel";
    }
  }
}
