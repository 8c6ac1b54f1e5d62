/*
 * Declares the Dagger members-injection method that fills a HomepageFragment's injected fields.
 */
package com.obvitra.house.ui.square.homepage;

public interface HomepageFragment_GeneratedInjector {
  void injectHomepageFragment(HomepageFragment homepageFragment);
}
