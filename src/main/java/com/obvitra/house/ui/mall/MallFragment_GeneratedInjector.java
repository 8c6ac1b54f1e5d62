/*
 * Declares the method a Dagger component uses to inject a MallFragment's dependencies.
 */
package com.obvitra.house.ui.mall;

public interface MallFragment_GeneratedInjector {
  void injectMallFragment(MallFragment mallFragment);
}
