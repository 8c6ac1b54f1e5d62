/*
 * Declares one method that supplies dependencies to a given OtherFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface OtherFragment_GeneratedInjector {
  void injectOtherFragment(OtherFragment otherFragment);
}
