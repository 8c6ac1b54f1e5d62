/*
 * Declares one method that accepts a UserHomePageFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.my.homepage;

public interface UserHomePageFragment_GeneratedInjector {
  void injectUserHomePageFragment(UserHomePageFragment userHomePageFragment);
}
