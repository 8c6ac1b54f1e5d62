/*
 * Declares the method through which a component injects dependencies into a SearchListFragment.
 */
package com.obvitra.house.ui.house.search;

public interface SearchListFragment_GeneratedInjector {
  void injectSearchListFragment(SearchListFragment searchListFragment);
}
