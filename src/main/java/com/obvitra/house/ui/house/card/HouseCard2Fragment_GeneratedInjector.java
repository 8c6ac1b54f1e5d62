/*
 * Declares the hook through which Hilt injects dependencies into HouseCard2Fragment.
 */
package com.obvitra.house.ui.house.card;

public interface HouseCard2Fragment_GeneratedInjector {
  void injectHouseCard2Fragment(HouseCard2Fragment houseCard2Fragment);
}
