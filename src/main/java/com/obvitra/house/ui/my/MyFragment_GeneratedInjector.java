/*
 * Declares the method a Dagger component uses to inject a MyFragment.
 */
package com.obvitra.house.ui.my;

public interface MyFragment_GeneratedInjector {
  void injectMyFragment(MyFragment myFragment);
}
