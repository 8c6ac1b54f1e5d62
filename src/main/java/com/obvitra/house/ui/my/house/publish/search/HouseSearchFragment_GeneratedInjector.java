/*
 * Declares one method that supplies dependencies to a given HouseSearchFragment instance.
 */
package com.obvitra.house.ui.my.house.publish.search;

public interface HouseSearchFragment_GeneratedInjector {
  void injectHouseSearchFragment(HouseSearchFragment houseSearchFragment);
}
