/*
 * Declares one method that accepts a UniActivity so an implementor can inject its dependencies.
 */
package com.obvitra.house.ui.home.news;

public interface UniActivity_GeneratedInjector {
  void injectUniActivity(UniActivity uniActivity);
}
