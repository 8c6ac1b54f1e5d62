/*
 * Declares the single method through which a Dagger component injects a StreetDetailFragment.
 */
package com.obvitra.house.ui.market.street;

public interface StreetDetailFragment_GeneratedInjector {
  void injectStreetDetailFragment(StreetDetailFragment streetDetailFragment);
}
