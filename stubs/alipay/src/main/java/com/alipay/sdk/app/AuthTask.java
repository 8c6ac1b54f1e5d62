// Stand-in for the Alipay SDK's AuthTask (a sign-in service, not rebuilt): nothing is authorised here, so every
// request is answered as the user cancelling, status 6001, with no auth code.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
  public AuthTask(Activity activity) {}

  /** Answers as Alipay does when the user cancels: resultStatus "6001", no result. */
  public Map<String, String> authV2(String authInfo, boolean showLoading) {
    // The activity, authInfo and showLoading are all ignored and nothing opens, unlike the Alipay
    // SDK, whose authV2 runs Alipay's sign-in for the given authInfo.
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", "6001");
    result.put("result", "");
    result.put("memo", "用户中途取消");
    return result;
  }
}
