/*
 * Declares one method that supplies dependencies to a given Step1Fragment instance.
 */
package com.obvitra.house.ui.my.house.publish;

public interface Step1Fragment_GeneratedInjector {
  void injectStep1Fragment(Step1Fragment step1Fragment);
}
