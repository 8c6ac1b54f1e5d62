/*
 * Declares one method taking an HFormManagerFragment, the entry point for injecting its
 * dependencies.
 */
package com.obvitra.house.ui.publish;

public interface HFormManagerFragment_GeneratedInjector {
  void injectHFormManagerFragment(HFormManagerFragment hFormManagerFragment);
}
