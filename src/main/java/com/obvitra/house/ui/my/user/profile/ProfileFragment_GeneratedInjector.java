/*
 * Declares one method taking a ProfileFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.user.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
