/*
 * Declares the one method through which a HouseListFragment's injected members get filled in.
 */
package com.obvitra.house.ui.house;

public interface HouseListFragment_GeneratedInjector {
  void injectHouseListFragment(HouseListFragment houseListFragment);
}
