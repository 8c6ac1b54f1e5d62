/*
 * Declares one method taking a PartnerFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.partner;

public interface PartnerFragment_GeneratedInjector {
  void injectPartnerFragment(PartnerFragment partnerFragment);
}
