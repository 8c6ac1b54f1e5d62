/*
 * Declares one method that accepts a StateHouseFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home;

public interface StateHouseFragment_GeneratedInjector {
  void injectStateHouseFragment(StateHouseFragment stateHouseFragment);
}
