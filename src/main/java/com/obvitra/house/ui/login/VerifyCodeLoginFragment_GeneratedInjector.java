/*
 * Declares the single method a Dagger component uses to inject a VerifyCodeLoginFragment's
 * dependencies.
 */
package com.obvitra.house.ui.login;

public interface VerifyCodeLoginFragment_GeneratedInjector {
  void injectVerifyCodeLoginFragment(VerifyCodeLoginFragment verifyCodeLoginFragment);
}
