/*
 * Declares one method that receives a CommentListFragment instance.
 */
package com.obvitra.house.ui.home.square.detail.comment;

public interface CommentListFragment_GeneratedInjector {
  void injectCommentListFragment(CommentListFragment commentListFragment);
}
