/*
 * Declares one method that supplies dependencies to a given KitchenFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface KitchenFragment_GeneratedInjector {
  void injectKitchenFragment(KitchenFragment kitchenFragment);
}
