/*
 * Contract through which a component injects dependencies into a LaunchingFragment instance.
 */
package com.obvitra.house.ui.app.launching;

public interface LaunchingFragment_GeneratedInjector {
  void injectLaunchingFragment(LaunchingFragment launchingFragment);
}
