/*
 * Declares the one method through which a SoulFragment's injected members get filled in.
 */
package com.obvitra.house.ui.home.soul;

public interface SoulFragment_GeneratedInjector {
  void injectSoulFragment(SoulFragment soulFragment);
}
