/*
 * Declares one method that accepts a HouseDetailFromPlatformFragment so an implementor can inject
 * its dependencies into it.
 */
package com.obvitra.house.ui.house.detail;

public interface HouseDetailFromPlatformFragment_GeneratedInjector {
  void injectHouseDetailFromPlatformFragment(
      HouseDetailFromPlatformFragment houseDetailFromPlatformFragment);
}
