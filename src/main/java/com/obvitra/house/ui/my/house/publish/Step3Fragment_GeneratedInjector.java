/*
 * Declares one method that supplies dependencies to a given Step3Fragment instance.
 */
package com.obvitra.house.ui.my.house.publish;

public interface Step3Fragment_GeneratedInjector {
  void injectStep3Fragment(Step3Fragment step3Fragment);
}
