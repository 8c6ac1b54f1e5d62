/*
 * Builds PaymentModel entries from parallel arrays indexed 0 to 2, then returns all but the first.
 * Every read of payList constructs new models, and each starts with isActivated false.
 */
package com.obvitra.house.ui.my.order

import com.obvitra.house.R

object PayDataGenerator {
    /**
     * This is a getter with no backing field, so callers that change isActivated on returned items
     * do not affect later reads.
     */
    val payList: List<PaymentModel>
        get() {
            val logoes =
                arrayOf(R.drawable.ic_sesame_logo, R.drawable.ic_alipay_logo, R.drawable.ic_wechat_logo)
            val activeStates = arrayOf(false, false, false)
            val recommends = arrayOf(
                R.drawable.ic_sesame_recommend,
                R.drawable.ic_sesame_recommend,
                R.drawable.ic_sesame_recommend
            )

            val hints =
                arrayOf(R.drawable.ic_sesame_hint, R.drawable.ic_sesame_hint, R.drawable.ic_sesame_hint)

            val selectors = arrayOf(
                R.drawable.selector_payment,
                R.drawable.selector_payment,
                R.drawable.selector_payment
            )

            // PaymentAdapter diffs on these keys, and VHPayment shows its extra group only for the
            // first one.
            val keys = arrayOf("066005", "066002", "066004")
            val titles = arrayOf("信用支付", "支付宝支付", "微信支付")
            val subTitles = arrayOf("先服务后付款", "先服务后付款", "先服务后付款")

            val paymentList: MutableList<PaymentModel> = ArrayList()
            // The fixed range requires every array above to hold at least three entries.
            for (i in 0..2) {
                paymentList.add(
                    PaymentModel(
                        keys[i],
                        logoes[i],
                        titles[i], subTitles[i],
                        recommends[i],
                        hints[i],
                        selectors[i],
                        activeStates[i]
                    )
                )
            }

            // Dropping index 0 leaves two options. The result is a subList view backed by
            // paymentList, not a separate copy.
            return paymentList.subList(1, paymentList.size)
        }

}
