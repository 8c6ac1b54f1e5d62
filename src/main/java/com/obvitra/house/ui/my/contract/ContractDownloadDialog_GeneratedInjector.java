/*
 * Declares one method that supplies dependencies to a given ContractDownloadDialog instance.
 */
package com.obvitra.house.ui.my.contract;

public interface ContractDownloadDialog_GeneratedInjector {
  void injectContractDownloadDialog(ContractDownloadDialog contractDownloadDialog);
}
