/*
 * Declares one method taking a DingPanHouseListFragment, the entry point for injecting its
 * dependencies.
 */
package com.obvitra.house.ui.pan;

public interface DingPanHouseListFragment_GeneratedInjector {
  void injectDingPanHouseListFragment(DingPanHouseListFragment dingPanHouseListFragment);
}
