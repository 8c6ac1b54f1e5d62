/*
 * Declares one method that supplies dependencies to a given BrowsedHistoryFragment instance.
 */
package com.obvitra.house.ui.my.history;

public interface BrowsedHistoryFragment_GeneratedInjector {
  void injectBrowsedHistoryFragment(BrowsedHistoryFragment browsedHistoryFragment);
}
