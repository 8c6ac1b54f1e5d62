/*
 * Declares the method through which an XiangMuXinXiFragment receives its injected members.
 */
package com.obvitra.house.ui.house.firsthand.detail;

public interface XiangMuXinXiFragment_GeneratedInjector {
  void injectXiangMuXinXiFragment(XiangMuXinXiFragment xiangMuXinXiFragment);
}
