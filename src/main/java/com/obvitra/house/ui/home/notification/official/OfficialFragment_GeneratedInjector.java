/*
 * Declares one method a component implements to inject OfficialFragment.
 */
package com.obvitra.house.ui.home.notification.official;

public interface OfficialFragment_GeneratedInjector {
  void injectOfficialFragment(OfficialFragment officialFragment);
}
