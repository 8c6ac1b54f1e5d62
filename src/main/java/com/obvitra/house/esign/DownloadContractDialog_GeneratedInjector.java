/*
 * Contract through which a component injects dependencies into a DownloadContractDialog instance.
 */
package com.obvitra.house.esign;

public interface DownloadContractDialog_GeneratedInjector {
  void injectDownloadContractDialog(DownloadContractDialog downloadContractDialog);
}
