/*
 * Declares the single method through which a component injects dependencies into a
 * SearchFragmentCopy.
 */
package com.obvitra.house.ui.search;

public interface SearchFragmentCopy_GeneratedInjector {
  void injectSearchFragmentCopy(SearchFragmentCopy searchFragmentCopy);
}
