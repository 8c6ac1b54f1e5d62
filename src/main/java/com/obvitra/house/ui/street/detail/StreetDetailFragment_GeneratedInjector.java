/*
 * Declares the Dagger members-injection method that fills a StreetDetailFragment's injected
 * fields.
 */
package com.obvitra.house.ui.street.detail;

public interface StreetDetailFragment_GeneratedInjector {
  void injectStreetDetailFragment(StreetDetailFragment streetDetailFragment);
}
