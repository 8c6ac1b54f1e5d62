/*
 * Declares one method taking a NewsFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.news;

public interface NewsFragment_GeneratedInjector {
  void injectNewsFragment(NewsFragment newsFragment);
}
