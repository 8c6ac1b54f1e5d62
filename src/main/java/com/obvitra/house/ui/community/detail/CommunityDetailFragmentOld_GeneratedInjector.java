/*
 * Declares one method that accepts a CommunityDetailFragmentOld so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.community.detail;

public interface CommunityDetailFragmentOld_GeneratedInjector {
  void injectCommunityDetailFragmentOld(CommunityDetailFragmentOld communityDetailFragmentOld);
}
