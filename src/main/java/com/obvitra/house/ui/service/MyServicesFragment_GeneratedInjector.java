/*
 * Declares the Dagger members-injection method that fills a MyServicesFragment's injected fields.
 */
package com.obvitra.house.ui.service;

public interface MyServicesFragment_GeneratedInjector {
  void injectMyServicesFragment(MyServicesFragment myServicesFragment);
}
