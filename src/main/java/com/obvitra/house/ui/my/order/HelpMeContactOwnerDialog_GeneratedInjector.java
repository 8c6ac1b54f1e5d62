/*
 * Declares one method that supplies dependencies to a given HelpMeContactOwnerDialog instance.
 */
package com.obvitra.house.ui.my.order;

public interface HelpMeContactOwnerDialog_GeneratedInjector {
  void injectHelpMeContactOwnerDialog(HelpMeContactOwnerDialog helpMeContactOwnerDialog);
}
