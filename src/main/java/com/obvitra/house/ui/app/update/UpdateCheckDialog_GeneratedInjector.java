/*
 * Contract through which a component injects dependencies into an UpdateCheckDialog instance.
 */
package com.obvitra.house.ui.app.update;

public interface UpdateCheckDialog_GeneratedInjector {
  void injectUpdateCheckDialog(UpdateCheckDialog updateCheckDialog);
}
