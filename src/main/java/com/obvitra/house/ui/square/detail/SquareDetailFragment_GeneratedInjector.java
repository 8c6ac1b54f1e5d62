/*
 * Declares the Dagger members-injection method that fills a SquareDetailFragment's injected
 * fields.
 */
package com.obvitra.house.ui.square.detail;

public interface SquareDetailFragment_GeneratedInjector {
  void injectSquareDetailFragment(SquareDetailFragment squareDetailFragment);
}
