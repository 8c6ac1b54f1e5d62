/*
 * Declares one method that supplies dependencies to a given ContactMeDialog instance.
 */
package com.obvitra.house.ui.my.contact;

public interface ContactMeDialog_GeneratedInjector {
  void injectContactMeDialog(ContactMeDialog contactMeDialog);
}
