/*
 * Declares one method that accepts a CircleDetailFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.square.detail;

public interface CircleDetailFragment_GeneratedInjector {
  void injectCircleDetailFragment(CircleDetailFragment circleDetailFragment);
}
