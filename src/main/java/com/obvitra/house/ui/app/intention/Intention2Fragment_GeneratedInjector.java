/*
 * Contract through which a component injects dependencies into an Intention2Fragment instance.
 */
package com.obvitra.house.ui.app.intention;

public interface Intention2Fragment_GeneratedInjector {
  void injectIntention2Fragment(Intention2Fragment intention2Fragment);
}
