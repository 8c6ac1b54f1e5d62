/*
 * Contract through which a component injects dependencies into a CommunityDetailFragment instance.
 */
package com.obvitra.house.ui.community.detail;

public interface CommunityDetailFragment_GeneratedInjector {
    void injectCommunityDetailFragment(CommunityDetailFragment communityDetailFragment);
}
