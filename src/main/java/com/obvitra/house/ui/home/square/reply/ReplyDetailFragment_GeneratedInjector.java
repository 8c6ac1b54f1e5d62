/*
 * Declares one method that accepts a ReplyDetailFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.square.reply;

public interface ReplyDetailFragment_GeneratedInjector {
  void injectReplyDetailFragment(ReplyDetailFragment replyDetailFragment);
}
