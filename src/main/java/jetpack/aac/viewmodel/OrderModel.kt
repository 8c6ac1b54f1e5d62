/*
 * Pairs an order with its remaining payment time and, for orders in state 061005, starts a
 * one-second countdown as soon as the model is constructed.
 */
package jetpack.aac.viewmodel

import android.os.CountDownTimer
import jetpack.aac.remote_data_source.bean.Order

data class OrderModel(
        /** 订单 */
        val order: Order?,
        /** 剩余支付时长 */
        var millisInFuture: Long
    ) {
    init {
        if (order?.orderState == "061005"){
            /** 待支付订单才进行倒计时 */
            object : CountDownTimer(millisInFuture, 1000){
                override fun onTick(millisUntilFinished: Long) {
                    // Keeps millisInFuture in step with the timer for anyone reading it.
                    millisInFuture = millisUntilFinished
                }

                override fun onFinish() {
                    cancel()
                }
            }.start()
        }
    }
}
