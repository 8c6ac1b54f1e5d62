/*
 * Declares one method taking a NoDisturbFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.settings.nodisturb;

public interface NoDisturbFragment_GeneratedInjector {
  void injectNoDisturbFragment(NoDisturbFragment noDisturbFragment);
}
