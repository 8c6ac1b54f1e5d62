/*
 * Declares one method that accepts a CommunityHousesOnSaleFragment so an implementor can inject
 * its dependencies into it.
 */
package com.obvitra.house.ui.house.community.house;

public interface CommunityHousesOnSaleFragment_GeneratedInjector {
  void injectCommunityHousesOnSaleFragment(
      CommunityHousesOnSaleFragment communityHousesOnSaleFragment);
}
