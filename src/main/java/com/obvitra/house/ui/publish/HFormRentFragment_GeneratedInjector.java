/*
 * Declares one method taking an HFormRentFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.publish;

public interface HFormRentFragment_GeneratedInjector {
  void injectHFormRentFragment(HFormRentFragment hFormRentFragment);
}
