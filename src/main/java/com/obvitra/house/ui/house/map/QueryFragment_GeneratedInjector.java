/*
 * Declares the injection method a component implements to fill a QueryFragment's dependencies.
 */
package com.obvitra.house.ui.house.map;

public interface QueryFragment_GeneratedInjector {
  void injectQueryFragment(QueryFragment queryFragment);
}
