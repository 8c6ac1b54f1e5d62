/*
 * Declares the one method through which a SubscribeFragment's injected members get filled in.
 */
package com.obvitra.house.ui.home.subcribe;

public interface SubscribeFragment_GeneratedInjector {
  void injectSubscribeFragment(SubscribeFragment subscribeFragment);
}
