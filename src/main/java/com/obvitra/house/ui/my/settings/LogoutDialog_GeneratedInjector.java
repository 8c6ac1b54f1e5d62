/*
 * Declares one method taking a LogoutDialog, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.settings;

public interface LogoutDialog_GeneratedInjector {
  void injectLogoutDialog(LogoutDialog logoutDialog);
}
