/*
 * Contract through which a component injects dependencies into an Intention1Fragment instance.
 */
package com.obvitra.house.ui.app.intention;

public interface Intention1Fragment_GeneratedInjector {
  void injectIntention1Fragment(Intention1Fragment intention1Fragment);
}
