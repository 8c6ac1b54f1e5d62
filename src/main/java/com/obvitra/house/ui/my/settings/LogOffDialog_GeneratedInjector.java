/*
 * Declares one method taking a LogOffDialog, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.settings;

public interface LogOffDialog_GeneratedInjector {
  void injectLogOffDialog(LogOffDialog logOffDialog);
}
