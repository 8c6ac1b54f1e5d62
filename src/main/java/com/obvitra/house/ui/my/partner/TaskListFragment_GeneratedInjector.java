/*
 * Declares one method taking a TaskListFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.partner;

public interface TaskListFragment_GeneratedInjector {
  void injectTaskListFragment(TaskListFragment taskListFragment);
}
