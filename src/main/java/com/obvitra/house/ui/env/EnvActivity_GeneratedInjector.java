/*
 * Declares the hook through which dependencies are injected into an EnvActivity.
 */
package com.obvitra.house.ui.env;

public interface EnvActivity_GeneratedInjector {
  void injectEnvActivity(EnvActivity envActivity);
}
