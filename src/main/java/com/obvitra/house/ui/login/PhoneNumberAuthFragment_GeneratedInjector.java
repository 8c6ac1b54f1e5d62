/*
 * Declares one method that accepts a PhoneNumberAuthFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.login;

public interface PhoneNumberAuthFragment_GeneratedInjector {
  void injectPhoneNumberAuthFragment(PhoneNumberAuthFragment phoneNumberAuthFragment);
}
