/*
 * Declares one method that accepts a QAPublishFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.qa;

public interface QAPublishFragment_GeneratedInjector {
  void injectQAPublishFragment(QAPublishFragment qAPublishFragment);
}
