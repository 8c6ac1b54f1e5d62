/*
 * Declares one method that receives a NewHomeFragment instance.
 */
package com.obvitra.house.ui.home;

public interface NewHomeFragment_GeneratedInjector {
  void injectNewHomeFragment(NewHomeFragment newHomeFragment);
}
