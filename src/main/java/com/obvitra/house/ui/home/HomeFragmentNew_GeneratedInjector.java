/*
 * Declares the single method that injects dependencies into a HomeFragmentNew.
 */
package com.obvitra.house.ui.home;

public interface HomeFragmentNew_GeneratedInjector {
  void injectHomeFragmentNew(HomeFragmentNew homeFragmentNew);
}
