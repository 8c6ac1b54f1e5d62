/*
 * Declares one method that supplies dependencies to a given HouseEditBillFragment instance.
 */
package com.obvitra.house.ui.my.house.edit;

public interface HouseEditBillFragment_GeneratedInjector {
  void injectHouseEditBillFragment(HouseEditBillFragment houseEditBillFragment);
}
