/*
 * Declares the single method through which a component injects dependencies into an
 * OrderListFragment.
 */
package com.obvitra.house.ui.my.order;

public interface OrderListFragment_GeneratedInjector {
  void injectOrderListFragment(OrderListFragment orderListFragment);
}
