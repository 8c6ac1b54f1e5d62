/*
 * Declares one method that supplies dependencies to a given Step2Fragment instance.
 */
package com.obvitra.house.ui.my.house.publish;

public interface Step2Fragment_GeneratedInjector {
  void injectStep2Fragment(Step2Fragment step2Fragment);
}
