/*
 * Declares the Dagger members-injection method that fills a ReportFragment's injected fields.
 */
package com.obvitra.house.ui.square.report;

public interface ReportFragment_GeneratedInjector {
  void injectReportFragment(ReportFragment reportFragment);
}
