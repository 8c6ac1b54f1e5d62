/*
 * Declares one method that accepts a SquareFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.home.square;

public interface SquareFragment_GeneratedInjector {
  void injectSquareFragment(SquareFragment squareFragment);
}
