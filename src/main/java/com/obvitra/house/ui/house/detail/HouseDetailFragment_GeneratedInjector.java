/*
 * Declares the hook through which Hilt injects dependencies into HouseDetailFragment.
 */
package com.obvitra.house.ui.house.detail;

public interface HouseDetailFragment_GeneratedInjector {
  void injectHouseDetailFragment(HouseDetailFragment houseDetailFragment);
}
