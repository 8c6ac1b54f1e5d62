/*
 * Declares the Dagger members-injection method that fills a ReplyDetailFragment's injected fields.
 */
package com.obvitra.house.ui.square.detail2;

public interface ReplyDetailFragment_GeneratedInjector {
  void injectReplyDetailFragment(ReplyDetailFragment replyDetailFragment);
}
