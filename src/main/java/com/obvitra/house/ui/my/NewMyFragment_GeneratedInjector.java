/*
 * Declares one method that accepts a NewMyFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.my;

public interface NewMyFragment_GeneratedInjector {
  void injectNewMyFragment(NewMyFragment newMyFragment);
}
