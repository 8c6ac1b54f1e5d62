/*
 * Declares one method that accepts a ReportFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.home.square.report;

public interface ReportFragment_GeneratedInjector {
  void injectReportFragment(ReportFragment reportFragment);
}
