/*
 * Declares one method a component implements to inject SendToEmailDialog.
 */
package com.obvitra.house.ui.home.qualification;

public interface SendToEmailDialog_GeneratedInjector {
  void injectSendToEmailDialog(SendToEmailDialog sendToEmailDialog);
}
