/*
 * Declares one method that accepts an ArticleFragment so an implementor can inject its
 * dependencies.
 */
package com.obvitra.house.ui.home.news;

public interface ArticleFragment_GeneratedInjector {
  void injectArticleFragment(ArticleFragment articleFragment);
}
