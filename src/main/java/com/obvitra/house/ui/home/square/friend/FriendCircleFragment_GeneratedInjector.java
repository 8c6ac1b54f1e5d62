/*
 * Declares one method that accepts a FriendCircleFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.square.friend;

public interface FriendCircleFragment_GeneratedInjector {
  void injectFriendCircleFragment(FriendCircleFragment friendCircleFragment);
}
