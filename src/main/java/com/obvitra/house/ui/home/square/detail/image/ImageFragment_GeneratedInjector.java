/*
 * Declares one method that receives an ImageFragment instance.
 */
package com.obvitra.house.ui.home.square.detail.image;

public interface ImageFragment_GeneratedInjector {
  void injectImageFragment(ImageFragment imageFragment);
}
