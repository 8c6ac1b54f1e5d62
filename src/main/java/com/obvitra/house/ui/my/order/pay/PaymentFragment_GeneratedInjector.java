/*
 * Declares one method taking a PaymentFragment, the entry point for injecting its dependencies.
 */
package com.obvitra.house.ui.my.order.pay;

public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
