/*
 * Declares one method that supplies dependencies to a given NoShowFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface NoShowFragment_GeneratedInjector {
  void injectNoShowFragment(NoShowFragment noShowFragment);
}
