/*
 * Declares the single method that injects dependencies into a CenterDialog.
 */
package com.obvitra.house.ui.home;

public interface CenterDialog_GeneratedInjector {
  void injectCenterDialog(CenterDialog centerDialog);
}
