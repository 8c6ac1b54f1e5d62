/*
 * Declares one method that supplies dependencies to a given BookTimeHintDialog instance.
 */
package com.obvitra.house.ui.my.order;

public interface BookTimeHintDialog_GeneratedInjector {
  void injectBookTimeHintDialog(BookTimeHintDialog bookTimeHintDialog);
}
