/*
 * Declares one method a component implements to inject TuiFangListFragment.
 */
package com.obvitra.house.ui.home.recommend;

public interface TuiFangListFragment_GeneratedInjector {
  void injectTuiFangListFragment(TuiFangListFragment tuiFangListFragment);
}
