/*
 * Declares the Dagger members-injection method that fills a TipOffsUploadFragment's injected
 * fields.
 */
package com.obvitra.house.ui.square.report;

public interface TipOffsUploadFragment_GeneratedInjector {
  void injectTipOffsUploadFragment(TipOffsUploadFragment tipOffsUploadFragment);
}
