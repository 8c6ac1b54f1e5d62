/*
 * Registers CouponViewModel with Hilt's view-model lookup. KeyModule adds the class's fully
 * qualified name to a set of string keys, and BindsModule maps that same name to the view model in
 * a map of ViewModel bindings.
 */
package com.obvitra.house.ui.my.coupon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponViewModel_HiltModules {
  private CouponViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      // Must equal the StringKey on binds so the key finds its map entry.
      return "com.obvitra.house.ui.my.coupon.CouponViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.obvitra.house.ui.my.coupon.CouponViewModel")
    @SuppressWarnings("unchecked")
    public abstract ViewModel binds(CouponViewModel vm);
  }
}
