/*
 * Declares the method a Dagger component uses to inject a CommunityHouseListFragment's
 * dependencies.
 */
package com.obvitra.house.ui.map;

public interface CommunityHouseListFragment_GeneratedInjector {
  void injectCommunityHouseListFragment(CommunityHouseListFragment communityHouseListFragment);
}
