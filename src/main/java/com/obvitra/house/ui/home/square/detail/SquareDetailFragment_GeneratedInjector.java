/*
 * Declares one method that receives a SquareDetailFragment instance.
 */
package com.obvitra.house.ui.home.square.detail;

public interface SquareDetailFragment_GeneratedInjector {
  void injectSquareDetailFragment(SquareDetailFragment squareDetailFragment);
}
