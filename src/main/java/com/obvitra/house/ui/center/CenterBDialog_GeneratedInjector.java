/*
 * Declares one method that accepts a CenterBDialog so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.center;

public interface CenterBDialog_GeneratedInjector {
  void injectCenterBDialog(CenterBDialog centerBDialog);
}
