/*
 * Declares one method that accepts an HDCashShareDialog so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.house.detail.share;

public interface HDCashShareDialog_GeneratedInjector {
  void injectHDCashShareDialog(HDCashShareDialog hDCashShareDialog);
}
