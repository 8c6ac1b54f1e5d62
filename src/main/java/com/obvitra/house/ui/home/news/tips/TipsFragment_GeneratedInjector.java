/*
 * Declares one method that accepts a TipsFragment so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.home.news.tips;

public interface TipsFragment_GeneratedInjector {
  void injectTipsFragment(TipsFragment tipsFragment);
}
