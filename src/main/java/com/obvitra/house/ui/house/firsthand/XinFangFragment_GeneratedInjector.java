/*
 * Declares the hook through which Hilt injects dependencies into XinFangFragment.
 */
package com.obvitra.house.ui.house.firsthand;

public interface XinFangFragment_GeneratedInjector {
  void injectXinFangFragment(XinFangFragment xinFangFragment);
}
