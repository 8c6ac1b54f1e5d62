/*
 * Declares one method a component implements to inject Qualification2Fragment.
 */
package com.obvitra.house.ui.home.qualification;

public interface Qualification2Fragment_GeneratedInjector {
  void injectQualification2Fragment(Qualification2Fragment qualification2Fragment);
}
