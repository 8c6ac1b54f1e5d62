/*
 * Declares one entry point for supplying a HouseFragment with its dependencies.
 */
package com.obvitra.house.ui.house;

public interface HouseFragment_GeneratedInjector {
  void injectHouseFragment(HouseFragment houseFragment);
}
