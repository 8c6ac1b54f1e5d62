package com.obvitra.house.ui.home.anxin328;

/**
 * Hilt's generated component implements this so the fragment can receive its injected fields.
 */
public interface AnXinPeiGouFragment_GeneratedInjector {
  void injectAnXinPeiGouFragment(AnXinPeiGouFragment anXinPeiGouFragment);
}
