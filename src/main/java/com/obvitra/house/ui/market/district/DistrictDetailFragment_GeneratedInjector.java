/*
 * Declares the one method a Dagger component calls to inject a DistrictDetailFragment.
 */
package com.obvitra.house.ui.market.district;

public interface DistrictDetailFragment_GeneratedInjector {
  void injectDistrictDetailFragment(DistrictDetailFragment districtDetailFragment);
}
