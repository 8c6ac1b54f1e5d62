/*
 * Contract through which a component injects dependencies into an Intention3Fragment instance.
 */
package com.obvitra.house.ui.app.intention;

public interface Intention3Fragment_GeneratedInjector {
  void injectIntention3Fragment(Intention3Fragment intention3Fragment);
}
