/*
 * Declares one method that accepts the map package's HouseListFragment for dependency injection.
 */
package com.obvitra.house.ui.house.map;

public interface HouseListFragment_GeneratedInjector {
  void injectHouseListFragment(HouseListFragment houseListFragment);
}
