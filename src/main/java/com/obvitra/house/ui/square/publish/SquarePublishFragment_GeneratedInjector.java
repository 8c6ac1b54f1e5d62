/*
 * Declares the Dagger members-injection method that fills a SquarePublishFragment's injected
 * fields.
 */
package com.obvitra.house.ui.square.publish;

public interface SquarePublishFragment_GeneratedInjector {
  void injectSquarePublishFragment(SquarePublishFragment squarePublishFragment);
}
