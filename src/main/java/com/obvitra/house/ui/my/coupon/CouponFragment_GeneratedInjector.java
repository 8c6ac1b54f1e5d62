/*
 * Declares one method that supplies dependencies to a given CouponFragment instance.
 */
package com.obvitra.house.ui.my.coupon;

public interface CouponFragment_GeneratedInjector {
  void injectCouponFragment(CouponFragment couponFragment);
}
