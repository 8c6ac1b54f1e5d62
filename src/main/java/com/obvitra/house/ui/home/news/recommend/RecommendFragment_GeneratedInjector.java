/*
 * Declares one method that accepts a RecommendFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.news.recommend;

public interface RecommendFragment_GeneratedInjector {
  void injectRecommendFragment(RecommendFragment recommendFragment);
}
