/*
 * Contract through which a component injects dependencies into a CommunityOnSaleHouseFragment
 * instance.
 */
package com.obvitra.house.ui.community.sale;

public interface CommunityOnSaleHouseFragment_GeneratedInjector {
  void injectCommunityOnSaleHouseFragment(CommunityOnSaleHouseFragment communityOnSaleHouseFragment);
}
