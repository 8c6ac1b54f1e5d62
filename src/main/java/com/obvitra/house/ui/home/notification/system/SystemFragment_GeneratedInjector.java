/*
 * Declares one method a component implements to inject SystemFragment.
 */
package com.obvitra.house.ui.home.notification.system;

public interface SystemFragment_GeneratedInjector {
  void injectSystemFragment(SystemFragment systemFragment);
}
