/*
 * Declares one method a component implements to inject HDFragment.
 */
package com.obvitra.house.ui.home.notification.system;

public interface HDFragment_GeneratedInjector {
  void injectHDFragment(HDFragment hDFragment);
}
