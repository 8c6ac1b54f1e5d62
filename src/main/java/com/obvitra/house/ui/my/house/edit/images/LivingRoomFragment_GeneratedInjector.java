/*
 * Declares one method that supplies dependencies to a given LivingRoomFragment instance.
 */
package com.obvitra.house.ui.my.house.edit.images;

public interface LivingRoomFragment_GeneratedInjector {
  void injectLivingRoomFragment(LivingRoomFragment livingRoomFragment);
}
