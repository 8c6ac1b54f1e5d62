/*
 * Declares one method taking an AddFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.partner;

public interface AddFragment_GeneratedInjector {
  void injectAddFragment(AddFragment addFragment);
}
