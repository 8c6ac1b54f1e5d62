/*
 * Declares one method that supplies dependencies to a given FollowsFragment instance.
 */
package com.obvitra.house.ui.my.follows;

public interface FollowsFragment_GeneratedInjector {
  void injectFollowsFragment(FollowsFragment followsFragment);
}
