/*
 * Declares one method that accepts a TypeFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.house.filter.type;

public interface TypeFragment_GeneratedInjector {
  void injectTypeFragment(TypeFragment typeFragment);
}
