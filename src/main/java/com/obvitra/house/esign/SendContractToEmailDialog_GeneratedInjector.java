/*
 * Contract through which a component injects dependencies into a SendContractToEmailDialog
 * instance.
 */
package com.obvitra.house.esign;

public interface SendContractToEmailDialog_GeneratedInjector {
  void injectSendContractToEmailDialog(SendContractToEmailDialog sendContractToEmailDialog);
}
