/*
 * Declares one method that accepts a ReplyListFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.square.reply;

public interface ReplyListFragment_GeneratedInjector {
  void injectReplyListFragment(ReplyListFragment replyListFragment);
}
