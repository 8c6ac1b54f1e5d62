/*
 * Declares one method that accepts a MapFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.house.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
