/*
 * Declares one method that accepts a SquareListFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.my.homepage;

public interface SquareListFragment_GeneratedInjector {
  void injectSquareListFragment(SquareListFragment squareListFragment);
}
