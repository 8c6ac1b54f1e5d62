/*
 * Declares one method that accepts a MallFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.mall.list;

public interface MallFragment_GeneratedInjector {
  void injectMallFragment(MallFragment mallFragment);
}
