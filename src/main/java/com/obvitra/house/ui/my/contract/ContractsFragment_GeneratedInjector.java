/*
 * Declares one method that supplies dependencies to a given ContractsFragment instance.
 */
package com.obvitra.house.ui.my.contract;

public interface ContractsFragment_GeneratedInjector {
  void injectContractsFragment(ContractsFragment contractsFragment);
}
