/*
 * Declares one method taking a BlacklistFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.settings.blacklist;

public interface BlacklistFragment_GeneratedInjector {
  void injectBlacklistFragment(BlacklistFragment blacklistFragment);
}
