/*
 * Declares one method that receives an OwnerFragment instance.
 */
package com.obvitra.house.ui.home.square.detail;

public interface OwnerFragment_GeneratedInjector {
  void injectOwnerFragment(OwnerFragment ownerFragment);
}
