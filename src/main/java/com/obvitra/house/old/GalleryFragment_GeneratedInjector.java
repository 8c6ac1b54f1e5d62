/*
 * Contract through which a component injects dependencies into a GalleryFragment instance.
 */
package com.obvitra.house.old;

public interface GalleryFragment_GeneratedInjector {
  void injectGalleryFragment(GalleryFragment galleryFragment);
}
