/*
 * Declares one method taking a SettingsFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
