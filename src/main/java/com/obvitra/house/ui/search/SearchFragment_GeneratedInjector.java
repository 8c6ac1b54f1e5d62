/*
 * Declares the Dagger members-injection method that fills a SearchFragment's injected fields.
 */
package com.obvitra.house.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
