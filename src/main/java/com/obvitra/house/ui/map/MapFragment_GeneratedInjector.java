/*
 * Declares the method a Dagger component uses to inject a MapFragment's dependencies.
 */
package com.obvitra.house.ui.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
