/*
 * Declares one method taking an HPropertyListFragment, the entry point for injecting its
 * dependencies.
 */
package com.obvitra.house.ui.publish;

public interface HPropertyListFragment_GeneratedInjector {
  void injectHPropertyListFragment(HPropertyListFragment hPropertyListFragment);
}
