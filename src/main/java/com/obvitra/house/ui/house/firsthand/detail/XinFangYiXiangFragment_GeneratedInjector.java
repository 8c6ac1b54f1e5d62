/*
 * Declares the method through which a XinFangYiXiangFragment receives its injected members.
 */
package com.obvitra.house.ui.house.firsthand.detail;

public interface XinFangYiXiangFragment_GeneratedInjector {
  void injectXinFangYiXiangFragment(XinFangYiXiangFragment xinFangYiXiangFragment);
}
