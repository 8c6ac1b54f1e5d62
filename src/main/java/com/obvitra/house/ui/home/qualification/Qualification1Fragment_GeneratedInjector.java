/*
 * Declares one method a component implements to inject Qualification1Fragment.
 */
package com.obvitra.house.ui.home.qualification;

public interface Qualification1Fragment_GeneratedInjector {
  void injectQualification1Fragment(Qualification1Fragment qualification1Fragment);
}
