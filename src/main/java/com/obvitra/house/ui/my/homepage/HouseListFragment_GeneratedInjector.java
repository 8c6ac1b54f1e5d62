/*
 * Declares one method that accepts the homepage package's HouseListFragment for dependency
 * injection.
 */
package com.obvitra.house.ui.my.homepage;

public interface HouseListFragment_GeneratedInjector {
  void injectHouseListFragment(HouseListFragment houseListFragment);
}
