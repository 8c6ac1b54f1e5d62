/*
 * Declares one method that supplies dependencies to a given EnterpriseFragment instance.
 */
package com.obvitra.house.ui.my.enterprise;

public interface EnterpriseFragment_GeneratedInjector {
  void injectEnterpriseFragment(EnterpriseFragment enterpriseFragment);
}
