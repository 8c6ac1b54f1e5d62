/*
 * Declares the single method through which dependencies are injected into an EnvFragment.
 */
package com.obvitra.house.ui.env;

public interface EnvFragment_GeneratedInjector {
  void injectEnvFragment(EnvFragment envFragment);
}
