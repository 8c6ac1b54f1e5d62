/*
 * Declares the hook through which Hilt injects dependencies into LouDongDetailFragment.
 */
package com.obvitra.house.ui.house.firsthand.detail;

public interface LouDongDetailFragment_GeneratedInjector {
  void injectLouDongDetailFragment(LouDongDetailFragment louDongDetailFragment);
}
