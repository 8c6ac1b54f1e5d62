/*
 * Contract through which a component injects dependencies into an ESignDialog instance.
 */
package com.obvitra.house.esign;

public interface ESignDialog_GeneratedInjector {
  void injectESignDialog(ESignDialog eSignDialog);
}
