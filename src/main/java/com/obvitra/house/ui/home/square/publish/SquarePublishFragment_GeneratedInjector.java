/*
 * Declares one method that accepts a SquarePublishFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.square.publish;

public interface SquarePublishFragment_GeneratedInjector {
  void injectSquarePublishFragment(SquarePublishFragment squarePublishFragment);
}
