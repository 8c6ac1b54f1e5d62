/*
 * Declares the one method through which a SubscribeFormFragment's injected members get filled in.
 */
package com.obvitra.house.ui.home.subcribe.form;

public interface SubscribeFormFragment_GeneratedInjector {
  void injectSubscribeFormFragment(SubscribeFormFragment subscribeFormFragment);
}
