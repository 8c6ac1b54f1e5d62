/*
 * Declares one method that accepts a Home1228Fragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home;

public interface Home1228Fragment_GeneratedInjector {
  void injectHome1228Fragment(Home1228Fragment home1228Fragment);
}
