/*
 * Declares one method that supplies dependencies to a given ToiletFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface ToiletFragment_GeneratedInjector {
  void injectToiletFragment(ToiletFragment toiletFragment);
}
