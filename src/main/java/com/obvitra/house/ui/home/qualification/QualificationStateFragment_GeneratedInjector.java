/*
 * Declares one method a component implements to inject QualificationStateFragment.
 */
package com.obvitra.house.ui.home.qualification;

public interface QualificationStateFragment_GeneratedInjector {
  void injectQualificationStateFragment(QualificationStateFragment qualificationStateFragment);
}
