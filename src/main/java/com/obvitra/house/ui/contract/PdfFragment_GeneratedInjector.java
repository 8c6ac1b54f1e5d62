/*
 * Declares the single method that injects dependencies into a PdfFragment of this package.
 */
package com.obvitra.house.ui.contract;

public interface PdfFragment_GeneratedInjector {
  void injectPdfFragment(PdfFragment pdfFragment);
}
