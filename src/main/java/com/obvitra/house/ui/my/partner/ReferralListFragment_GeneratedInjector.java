/*
 * Declares one method taking a ReferralListFragment, the entry point for injecting its
 * dependencies.
 */
package com.obvitra.house.ui.my.partner;

public interface ReferralListFragment_GeneratedInjector {
  void injectReferralListFragment(ReferralListFragment referralListFragment);
}
