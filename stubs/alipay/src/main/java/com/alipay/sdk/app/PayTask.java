// Stand-in for the Alipay SDK's PayTask (a payment service, not rebuilt): no payment is made here, so every order
// string is answered as the user leaving the cashier, status 6001, and the order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
  public PayTask(Activity activity) {}

  /** Answers as Alipay does when the user cancels: resultStatus "6001", no result. */
  public Map<String, String> payV2(String orderInfo, boolean showLoading) {
    // The activity, orderInfo and showLoading are all ignored and no cashier opens, unlike the
    // Alipay SDK, whose payV2 runs the payment for the given order.
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", "6001");
    result.put("result", "");
    result.put("memo", "用户中途取消");
    return result;
  }
}
