/*
 * Declares the hook through which Hilt injects dependencies into HouseCard1Fragment.
 */
package com.obvitra.house.ui.house.card;

public interface HouseCard1Fragment_GeneratedInjector {
  void injectHouseCard1Fragment(HouseCard1Fragment houseCard1Fragment);
}
