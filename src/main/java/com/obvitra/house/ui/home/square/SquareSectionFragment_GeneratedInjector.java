/*
 * Declares one method that receives a SquareSectionFragment instance.
 */
package com.obvitra.house.ui.home.square;

public interface SquareSectionFragment_GeneratedInjector {
  void injectSquareSectionFragment(SquareSectionFragment squareSectionFragment);
}
