/*
 * Contract through which a component injects dependencies into an AdDialog instance.
 */
package com.obvitra.house.ui.app.ad;

public interface AdDialog_GeneratedInjector {
  void injectAdDialog(AdDialog adDialog);
}
