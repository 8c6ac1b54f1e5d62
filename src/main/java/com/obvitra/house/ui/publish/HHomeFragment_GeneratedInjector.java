/*
 * Declares one method taking an HHomeFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.publish;

public interface HHomeFragment_GeneratedInjector {
  void injectHHomeFragment(HHomeFragment hHomeFragment);
}
