/*
 * Contract through which a component injects dependencies into a CenterBottomSheetDialog instance.
 */
package com.obvitra.house.ui.center;

public interface CenterBottomSheetDialog_GeneratedInjector {
  void injectCenterBottomSheetDialog(CenterBottomSheetDialog centerBottomSheetDialog);
}
