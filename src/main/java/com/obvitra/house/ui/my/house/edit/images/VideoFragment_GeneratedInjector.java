/*
 * Declares one method that supplies dependencies to a given VideoFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface VideoFragment_GeneratedInjector {
  void injectVideoFragment(VideoFragment videoFragment);
}
