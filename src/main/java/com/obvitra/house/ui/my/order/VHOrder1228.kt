/*
 * Renders one order row and runs a live countdown on it. bind maps the order's state code to
 * colours and to which times, buttons and masks are visible. It also stores the model in
 * tvTimer.tag. From construction, a self-reposting runnable reads that tag every 500 ms and
 * formats the remaining time.
 */
package com.obvitra.house.ui.my.order

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.Item1228MyOrderBinding
import com.obvitra.house.ui.viewmodel.OrderViewModel
import java.util.concurrent.TimeUnit

class VHOrder1228(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_1228_my_order, parent, false)
) {
    val binding = Item1228MyOrderBinding.bind(itemView)

    fun bind(orderModel: OrderViewModel.OrderModel?) {
        with(binding) {
            // If the model or its order is null, nothing is reset, so a recycled row keeps the
            // previous order's views.
            orderModel?.order?.let { order ->
                val indicatorColor = when (order.orderState) {
                    "061001" -> Color.parseColor("#3780FF")
                    "061002" ->  Color.parseColor("#3780FF")
                    "061003" ->  Color.parseColor("#3780FF")
                    "061005" ->  Color.parseColor("#FB8737")
                    else -> Color.parseColor("#858C9C")
                }

                // State 061005 is orange in both indicator and text. Every other state gets dark
                // text.
                val stateColor = if (order.orderState == "061005") {
                    Color.parseColor("#FB8737")
                } else {
                    Color.parseColor("#111C34")
                }

                ivIndicator.setBackgroundColor(indicatorColor)
                tvState.setTextColor(stateColor)


                tvOrderNo.text = "订单号：${order.orderNo}"
                tvState.text = order.orderStateStr
                tvTitle.text = order.serviceName
                tvValidTime.text = "有效期：${order.effectBeginDate}至${order.effectEndDate}"
                tvPayTime.text = "支付时间：${order.payTime}"
                tvRefundTime.text = "退款时间：${order.refundTime}"
                tvSum.text = "合计：${order.price}"
                ivCancelMask.isVisible = order.orderState == "061006"
                ivTimerBg.isVisible = order.orderState == "061005"

                tvTimer.isVisible = order.orderState == "061005"
                // The countdown runnable reads millisInFuture from this tag on each tick.
                tvTimer.tag = orderModel
                tvPayTime.isVisible = order.orderState == "061001" ||
                        order.orderState == "061002" ||
                        order.orderState == "061003" ||
                        order.orderState == "061004"

                //如果支付时间为空了，不显示支付时间
                tvPayTime.isVisible = !order.payTime.isNullOrBlank()


                tvRefundTime.isVisible = order.orderState == "061004"
                tvPay.isVisible = order.orderState == "061005"
                tvDelete.isVisible = order.orderState == "061006"
                tvValidTime.isVisible = order.serviceId != "35"
                // This later assignment wins as well, so only the two dates being non-null decide
                // visibility.
                tvValidTime.isVisible = order.effectBeginDate != null && order.effectEndDate != null
                ivCover.isVisible = false

                tvPay2.isVisible = order.orderState == "061008"

            }
        }
    }

    /**
     * Property initialisers and init run top to bottom, so tvTimer and action must stay above the
     * init block.
     */
    private val tvTimer: TextView = binding.tvTimer
    private val action = object : Runnable {
        override fun run() {
            val orderModel = tvTimer.tag as? OrderViewModel.OrderModel
            // A missing tag or model shows zero. For example, 125000 ms gives 125 s, which is
            // shown as 2 minutes 5 seconds.
            val millisInFuture = orderModel?.millisInFuture ?: 0L
            val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millisInFuture)
            val minute = totalSeconds / 60
            val second = totalSeconds % 60
            tvTimer.text = "${minute}分钟${second}秒"
            // The runnable reposts itself every 500 ms, so the text follows whatever
            // millisInFuture holds on the bound model.
            tvTimer.postDelayed(this, 500)
        }
    }

    init {
        // The loop starts once per holder. Later binds only swap the tag, so one runnable serves
        // every order this holder shows.
        tvTimer.post(action)
    }
}
