/*
 * Declares the single method that injects dependencies into the PdfFragment of the file package.
 */
package com.obvitra.house.ui.file;

public interface PdfFragment_GeneratedInjector {
  void injectPdfFragment(PdfFragment pdfFragment);
}
