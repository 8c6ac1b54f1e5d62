/*
 * Declares one method that accepts a DistrictFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.house.filter.district;

public interface DistrictFragment_GeneratedInjector {
  void injectDistrictFragment(DistrictFragment districtFragment);
}
