/*
 * Declares the single method that injects dependencies into a ContractFragment.
 */
package com.obvitra.house.ui.contract;

public interface ContractFragment_GeneratedInjector {
  void injectContractFragment(ContractFragment contractFragment);
}
