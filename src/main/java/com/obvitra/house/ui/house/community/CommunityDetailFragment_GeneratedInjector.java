/*
 * Declares one entry point for supplying CommunityDetailFragment with its dependencies.
 */
package com.obvitra.house.ui.house.community;

public interface CommunityDetailFragment_GeneratedInjector {
  void injectCommunityDetailFragment(CommunityDetailFragment communityDetailFragment);
}
