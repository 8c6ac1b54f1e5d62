/*
 * Declares one method taking a PartnerFragmentCopy, the entry point for injecting its
 * dependencies.
 */
package com.obvitra.house.ui.my.partner;

public interface PartnerFragmentCopy_GeneratedInjector {
  void injectPartnerFragmentCopy(PartnerFragmentCopy partnerFragmentCopy);
}
