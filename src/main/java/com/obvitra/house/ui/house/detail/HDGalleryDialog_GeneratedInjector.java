/*
 * Declares the hook through which Hilt injects dependencies into HDGalleryDialog.
 */
package com.obvitra.house.ui.house.detail;

public interface HDGalleryDialog_GeneratedInjector {
  void injectHDGalleryDialog(HDGalleryDialog hDGalleryDialog);
}
