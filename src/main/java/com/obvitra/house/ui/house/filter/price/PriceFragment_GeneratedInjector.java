/*
 * Declares one method that accepts a PriceFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.house.filter.price;

public interface PriceFragment_GeneratedInjector {
  void injectPriceFragment(PriceFragment priceFragment);
}
