/*
 * Declares one method that supplies dependencies to a given ContractEmailDialog instance.
 */
package com.obvitra.house.ui.my.contract;

public interface ContractEmailDialog_GeneratedInjector {
  void injectContractEmailDialog(ContractEmailDialog contractEmailDialog);
}
