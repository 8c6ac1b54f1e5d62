/*
 * Declares one method taking an HFormSaleFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.publish;

public interface HFormSaleFragment_GeneratedInjector {
  void injectHFormSaleFragment(HFormSaleFragment hFormSaleFragment);
}
