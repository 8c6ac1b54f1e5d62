/*
 * Declares one entry point for supplying a TextFragment with its dependencies.
 */
package com.obvitra.house.ui.home.square.detail.text;

public interface TextFragment_GeneratedInjector {
  void injectTextFragment(TextFragment textFragment);
}
