/*
 * Declares one method that supplies dependencies to a given CancelRefundDialog instance.
 */
package com.obvitra.house.ui.my.order;

public interface CancelRefundDialog_GeneratedInjector {
  void injectCancelRefundDialog(CancelRefundDialog cancelRefundDialog);
}
