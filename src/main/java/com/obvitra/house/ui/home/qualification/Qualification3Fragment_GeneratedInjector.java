/*
 * Declares one method a component implements to inject Qualification3Fragment.
 */
package com.obvitra.house.ui.home.qualification;

public interface Qualification3Fragment_GeneratedInjector {
  void injectQualification3Fragment(Qualification3Fragment qualification3Fragment);
}
