/*
 * Declares the single method that injects dependencies into a MyFilesFragment.
 */
package com.obvitra.house.ui.file;

public interface MyFilesFragment_GeneratedInjector {
  void injectMyFilesFragment(MyFilesFragment myFilesFragment);
}
