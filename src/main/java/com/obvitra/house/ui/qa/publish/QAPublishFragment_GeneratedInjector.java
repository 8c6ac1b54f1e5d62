/*
 * Declares the Dagger members-injection method that fills a QAPublishFragment's injected fields.
 */
package com.obvitra.house.ui.qa.publish;

public interface QAPublishFragment_GeneratedInjector {
  void injectQAPublishFragment(QAPublishFragment qAPublishFragment);
}
