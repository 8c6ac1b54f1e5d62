/*
 * Declares the method through which a XinFangH5Dialog receives its injected members.
 */
package com.obvitra.house.ui.house.firsthand.detail;

public interface XinFangH5Dialog_GeneratedInjector {
  void injectXinFangH5Dialog(XinFangH5Dialog xinFangH5Dialog);
}
