/*
 * Contract through which a component injects dependencies into a CommunityListFragment instance.
 */
package com.obvitra.house.ui.community;

public interface CommunityListFragment_GeneratedInjector {
  void injectCommunityListFragment(CommunityListFragment communityListFragment);
}
