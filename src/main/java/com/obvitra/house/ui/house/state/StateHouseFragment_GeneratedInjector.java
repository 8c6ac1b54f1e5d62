/*
 * Declares the method through which a component injects dependencies into a StateHouseFragment.
 */
package com.obvitra.house.ui.house.state;

public interface StateHouseFragment_GeneratedInjector {
  void injectStateHouseFragment(StateHouseFragment stateHouseFragment);
}
