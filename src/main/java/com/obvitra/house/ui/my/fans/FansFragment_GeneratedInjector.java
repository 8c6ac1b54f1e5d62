/*
 * Declares one method that supplies dependencies to a given FansFragment instance.
 */
package com.obvitra.house.ui.my.fans;

public interface FansFragment_GeneratedInjector {
  void injectFansFragment(FansFragment fansFragment);
}
