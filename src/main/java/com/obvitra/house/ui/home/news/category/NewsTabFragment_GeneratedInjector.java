/*
 * Declares one method that accepts a NewsTabFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.news.category;

public interface NewsTabFragment_GeneratedInjector {
  void injectNewsTabFragment(NewsTabFragment newsTabFragment);
}
