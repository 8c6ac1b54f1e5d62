/*
 * Contract through which a component injects dependencies into a PopularityListFragment instance.
 */
package com.obvitra.house.ui.community.popularity;

public interface PopularityListFragment_GeneratedInjector {
  void injectPopularityListFragment(PopularityListFragment popularityListFragment);
}
