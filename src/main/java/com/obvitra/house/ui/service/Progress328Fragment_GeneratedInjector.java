/*
 * Declares the Dagger members-injection method that fills a Progress328Fragment's injected fields.
 */
package com.obvitra.house.ui.service;

public interface Progress328Fragment_GeneratedInjector {
  void injectProgress328Fragment(Progress328Fragment progress328Fragment);
}
