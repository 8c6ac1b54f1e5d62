/*
 * Declares the one method a dependency-injection component uses to supply a
 * PoiDetailInfoFragment's dependencies.
 */
package com.obvitra.house.ui.house.map;

public interface PoiDetailInfoFragment_GeneratedInjector {
  void injectPoiDetailInfoFragment(PoiDetailInfoFragment poiDetailInfoFragment);
}
