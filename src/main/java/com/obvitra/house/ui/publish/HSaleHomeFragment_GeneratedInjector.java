/*
 * Declares one method taking an HSaleHomeFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.publish;

public interface HSaleHomeFragment_GeneratedInjector {
  void injectHSaleHomeFragment(HSaleHomeFragment hSaleHomeFragment);
}
