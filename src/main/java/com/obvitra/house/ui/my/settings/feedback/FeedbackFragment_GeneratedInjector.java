/*
 * Declares one method taking a FeedbackFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.settings.feedback;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
