/*
 * Declares one method taking a PersonalDataFragment, the entry point for injecting its
 * dependencies.
 */
package com.obvitra.house.ui.my.user;

public interface PersonalDataFragment_GeneratedInjector {
  void injectPersonalDataFragment(PersonalDataFragment personalDataFragment);
}
