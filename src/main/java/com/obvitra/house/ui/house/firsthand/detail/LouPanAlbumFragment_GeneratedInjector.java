/*
 * Declares the method through which a LouPanAlbumFragment receives its injected members.
 */
package com.obvitra.house.ui.house.firsthand.detail;

public interface LouPanAlbumFragment_GeneratedInjector {
  void injectLouPanAlbumFragment(LouPanAlbumFragment louPanAlbumFragment);
}
