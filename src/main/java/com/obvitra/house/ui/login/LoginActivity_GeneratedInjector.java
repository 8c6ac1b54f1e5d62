/*
 * Declares the one method through which a Dagger component injects the dependencies of a
 * LoginActivity.
 */
package com.obvitra.house.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
