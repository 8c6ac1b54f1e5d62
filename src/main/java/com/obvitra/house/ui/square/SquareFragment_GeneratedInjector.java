/*
 * Declares the Dagger members-injection method that fills a SquareFragment's injected fields.
 */
package com.obvitra.house.ui.square;

public interface SquareFragment_GeneratedInjector {
  void injectSquareFragment(SquareFragment squareFragment);
}
