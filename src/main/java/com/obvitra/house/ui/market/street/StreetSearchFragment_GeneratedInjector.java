/*
 * Declares the injection entry point a Dagger component uses for a StreetSearchFragment.
 */
package com.obvitra.house.ui.market.street;

public interface StreetSearchFragment_GeneratedInjector {
  void injectStreetSearchFragment(StreetSearchFragment streetSearchFragment);
}
