/*
 * Declares the Dagger members-injection method that fills a QAListFragment's injected fields.
 */
package com.obvitra.house.ui.qa;

public interface QAListFragment_GeneratedInjector {
  void injectQAListFragment(QAListFragment qAListFragment);
}
