/*
 * Declares one method taking a QrCodeFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.qrcode;

public interface QrCodeFragment_GeneratedInjector {
  void injectQrCodeFragment(QrCodeFragment qrCodeFragment);
}
