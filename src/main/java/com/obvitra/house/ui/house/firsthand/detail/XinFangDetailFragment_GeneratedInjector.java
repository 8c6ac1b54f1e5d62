/*
 * Declares the method through which a XinFangDetailFragment receives its injected members.
 */
package com.obvitra.house.ui.house.firsthand.detail;

public interface XinFangDetailFragment_GeneratedInjector {
  void injectXinFangDetailFragment(XinFangDetailFragment xinFangDetailFragment);
}
