/*
 * Declares one method that supplies dependencies to a given HouseEditListFragment instance.
 */
package com.obvitra.house.ui.my.house.edit;

public interface HouseEditListFragment_GeneratedInjector {
  void injectHouseEditListFragment(HouseEditListFragment houseEditListFragment);
}
