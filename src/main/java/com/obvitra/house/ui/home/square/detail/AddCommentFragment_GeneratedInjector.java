/*
 * Declares one method that receives an AddCommentFragment instance.
 */
package com.obvitra.house.ui.home.square.detail;

public interface AddCommentFragment_GeneratedInjector {
  void injectAddCommentFragment(AddCommentFragment addCommentFragment);
}
