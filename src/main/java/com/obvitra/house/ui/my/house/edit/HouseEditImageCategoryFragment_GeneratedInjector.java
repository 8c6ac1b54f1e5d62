/*
 * Declares one method that supplies dependencies to a given HouseEditImageCategoryFragment
 * instance.
 */
package com.obvitra.house.ui.my.house.edit;

public interface HouseEditImageCategoryFragment_GeneratedInjector {
  void injectHouseEditImageCategoryFragment(
      HouseEditImageCategoryFragment houseEditImageCategoryFragment);
}
