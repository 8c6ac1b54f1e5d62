/*
 * Declares one method that supplies dependencies to a given BedroomFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface BedroomFragment_GeneratedInjector {
  void injectBedroomFragment(BedroomFragment bedroomFragment);
}
