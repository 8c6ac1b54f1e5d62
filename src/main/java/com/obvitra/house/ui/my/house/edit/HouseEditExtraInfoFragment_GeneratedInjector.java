/*
 * Declares one method that supplies dependencies to a given HouseEditExtraInfoFragment instance.
 */
package com.obvitra.house.ui.my.house.edit;

public interface HouseEditExtraInfoFragment_GeneratedInjector {
  void injectHouseEditExtraInfoFragment(HouseEditExtraInfoFragment houseEditExtraInfoFragment);
}
