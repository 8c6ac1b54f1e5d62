/*
 * Declares one method that accepts a SortFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.house.filter.sort;

public interface SortFragment_GeneratedInjector {
  void injectSortFragment(SortFragment sortFragment);
}
