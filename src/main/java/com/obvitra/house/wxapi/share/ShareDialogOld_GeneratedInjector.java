/*
 * Declares one method that accepts a ShareDialogOld so an implementor can inject its dependencies.
 */
package com.obvitra.house.wxapi.share;

public interface ShareDialogOld_GeneratedInjector {
  void injectShareDialogOld(ShareDialogOld shareDialogOld);
}
