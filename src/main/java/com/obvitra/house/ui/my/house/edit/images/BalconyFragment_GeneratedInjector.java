/*
 * Declares one method that supplies dependencies to a given BalconyFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface BalconyFragment_GeneratedInjector {
  void injectBalconyFragment(BalconyFragment balconyFragment);
}
