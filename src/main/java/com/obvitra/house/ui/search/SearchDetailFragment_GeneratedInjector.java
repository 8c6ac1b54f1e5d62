/*
 * Declares one method that accepts the search package's SearchDetailFragment for dependency
 * injection.
 */
package com.obvitra.house.ui.search;

public interface SearchDetailFragment_GeneratedInjector {
  void injectSearchDetailFragment(SearchDetailFragment searchDetailFragment);
}
