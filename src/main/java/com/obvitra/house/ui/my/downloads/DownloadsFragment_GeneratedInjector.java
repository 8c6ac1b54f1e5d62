/*
 * Declares the single method through which a component injects dependencies into a
 * DownloadsFragment.
 */
package com.obvitra.house.ui.my.downloads;

public interface DownloadsFragment_GeneratedInjector {
  void injectDownloadsFragment(DownloadsFragment downloadsFragment);
}
