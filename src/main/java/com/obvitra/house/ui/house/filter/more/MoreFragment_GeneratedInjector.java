/*
 * Declares one method that accepts a MoreFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.house.filter.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
