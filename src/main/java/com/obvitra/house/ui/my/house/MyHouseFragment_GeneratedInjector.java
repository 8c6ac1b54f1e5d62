/*
 * Declares one method that supplies dependencies to a given MyHouseFragment instance.
 */
package com.obvitra.house.ui.my.house;

public interface MyHouseFragment_GeneratedInjector {
  void injectMyHouseFragment(MyHouseFragment myHouseFragment);
}
