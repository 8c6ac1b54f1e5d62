/*
 * Declares one method that accepts this package's SearchDetailFragment for dependency injection.
 */
package com.obvitra.house.ui.house.search.detail;

public interface SearchDetailFragment_GeneratedInjector {
  void injectSearchDetailFragment(SearchDetailFragment searchDetailFragment);
}
