/*
 * Declares one method that accepts a TipOffsUploadFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.square.report;

public interface TipOffsUploadFragment_GeneratedInjector {
  void injectTipOffsUploadFragment(TipOffsUploadFragment tipOffsUploadFragment);
}
