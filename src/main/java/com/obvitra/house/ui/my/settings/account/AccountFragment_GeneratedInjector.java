/*
 * Declares one method taking an AccountFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.settings.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
