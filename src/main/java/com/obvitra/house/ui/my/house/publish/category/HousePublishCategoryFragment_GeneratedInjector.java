/*
 * Declares a single method that supplies dependencies to a given HousePublishCategoryFragment
 * instance.
 */
package com.obvitra.house.ui.my.house.publish.category;

public interface HousePublishCategoryFragment_GeneratedInjector {
  void injectHousePublishCategoryFragment(
      HousePublishCategoryFragment housePublishCategoryFragment);
}
