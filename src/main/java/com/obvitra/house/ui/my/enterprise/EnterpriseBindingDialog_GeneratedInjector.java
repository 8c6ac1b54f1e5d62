/*
 * Declares one method that supplies dependencies to a given EnterpriseBindingDialog instance.
 */
package com.obvitra.house.ui.my.enterprise;

public interface EnterpriseBindingDialog_GeneratedInjector {
  void injectEnterpriseBindingDialog(EnterpriseBindingDialog enterpriseBindingDialog);
}
