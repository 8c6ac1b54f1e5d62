/*
 * Declares the Dagger members-injection method that fills a QATopicFragment's injected fields.
 */
package com.obvitra.house.ui.qa.publish;

public interface QATopicFragment_GeneratedInjector {
  void injectQATopicFragment(QATopicFragment qATopicFragment);
}
