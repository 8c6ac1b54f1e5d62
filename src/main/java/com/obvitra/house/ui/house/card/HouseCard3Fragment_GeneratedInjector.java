/*
 * Declares the hook through which Hilt injects dependencies into HouseCard3Fragment.
 */
package com.obvitra.house.ui.house.card;

public interface HouseCard3Fragment_GeneratedInjector {
  void injectHouseCard3Fragment(HouseCard3Fragment houseCard3Fragment);
}
