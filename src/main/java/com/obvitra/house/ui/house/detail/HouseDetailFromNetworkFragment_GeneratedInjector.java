/*
 * Declares one method that accepts a HouseDetailFromNetworkFragment so an implementor can inject
 * its dependencies.
 */
package com.obvitra.house.ui.house.detail;

public interface HouseDetailFromNetworkFragment_GeneratedInjector {
  void injectHouseDetailFromNetworkFragment(
      HouseDetailFromNetworkFragment houseDetailFromNetworkFragment);
}
