/*
 * Declares one method that supplies dependencies to a given Order1228Fragment instance.
 */
package com.obvitra.house.ui.my.order;

public interface Order1228Fragment_GeneratedInjector {
  void injectOrder1228Fragment(Order1228Fragment order1228Fragment);
}
