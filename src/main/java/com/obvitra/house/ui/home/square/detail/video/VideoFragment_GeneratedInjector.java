/*
 * Declares one entry point for supplying a VideoFragment with its dependencies.
 */
package com.obvitra.house.ui.home.square.detail.video;

public interface VideoFragment_GeneratedInjector {
  void injectVideoFragment(VideoFragment videoFragment);
}
