/*
 * Declares one method taking a NicknameFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.user.nickname;

public interface NicknameFragment_GeneratedInjector {
  void injectNicknameFragment(NicknameFragment nicknameFragment);
}
