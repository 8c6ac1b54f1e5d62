/*
 * Declares the single method that injects dependencies into a HomeFragment.
 */
package com.obvitra.house.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
