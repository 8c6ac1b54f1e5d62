/*
 * Declares the method a Dagger component uses to inject a MallFragmentNew's dependencies.
 */
package com.obvitra.house.ui.mall;

public interface MallFragmentNew_GeneratedInjector {
  void injectMallFragmentNew(MallFragmentNew mallFragmentNew);
}
