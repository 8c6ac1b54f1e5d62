/*
 * Fills one order row of a list from an Order, and picks one of two layouts of the same views by
 * the order's serviceId. bind stores the order on the row and then calls both bind functions. Each
 * function checks serviceId itself, so at most one of them writes, for "11" or "12". An order with
 * any other serviceId leaves every view as it was. Whichever function runs sets the text and
 * visibility of the same full set of views, including the ones it hides.
 */
package com.obvitra.house.ui.my.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.Order

/**
 * Inflates the row layout without attaching it to parent, because RecyclerView attaches item views
 * itself.
 */
class VHOrderOld(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
) {

    /**
     * Platform line separator, used to split the description and price text into lines.
     */
    private val lineSeparator = System.lineSeparator()

    val tvSerialNumber = itemView.findViewById<TextView>(R.id.tv_serial_number)
    val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
    val tvName = itemView.findViewById<TextView>(R.id.tv_name)
    val tvDescribe = itemView.findViewById<TextView>(R.id.tv_describe)
    val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
    val tvReason = itemView.findViewById<TextView>(R.id.tv_reason)
    val tvCancelOrder = itemView.findViewById<TextView>(R.id.tv_cancel_order)
    val tvPayAdvance = itemView.findViewById<TextView>(R.id.tv_pay_advance)
    val tvPayBalance = itemView.findViewById<TextView>(R.id.tv_pay_balance)
    val tvRefund = itemView.findViewById<TextView>(R.id.tv_refund)
    val tvDelete = itemView.findViewById<TextView>(R.id.tv_delete)
    val tvProgress = itemView.findViewById<TextView>(R.id.tv_progress)
    val tvContactYourself = itemView.findViewById<TextView>(R.id.tv_contact_yourself)
    val tvContactHelpMe = itemView.findViewById<TextView>(R.id.tv_contact_help_me)
    val divider = itemView.findViewById<View>(R.id.divider)
    fun bind(order: Order?) {
        // Keeps the bound order, or null, on the row view itself.
        itemView.tag = order
        bindTransfer(order)
        bindHelpMe(order)
    }

    private fun bindTransfer(order: Order?) {
        order?.takeIf {
            it.serviceId == "11"
        }?.let {
            val houseSource = it.houseSource
            val signCenterName = it.signCenterName
            val bookTime = it.bookTime
            tvSerialNumber.text = "服务编号：${it.orderSerial}"
            tvStatus.text = if (it.leftTime != null) "${it.leftTime}   ${it.stateStr}" else it.stateStr
            tvName.text = it.serviceName
            // Always three lines, in the order house source, sign centre, booking time.
            val describe = buildString {
                append("房产来源：$houseSource").append(lineSeparator)
                append("交易中心：$signCenterName").append(lineSeparator)
                append("预约到交易中心时间：$bookTime")
            }
            tvDescribe.text = describe
            // Each non-null amount adds a line, and a separator comes before the prepay and
            // balance lines. For example, deduction 10, prepay 100 and no balance give two lines,
            // ¥10 then ¥100.
            val price = buildString {
                if (it.prePayDeduction != null) {
                    append("抵扣：¥${it.prePayDeduction}")
                }
                if (it.prePayAmount != null) {
                    append(lineSeparator)
                    append("预付款：¥${it.prePayAmount}")
                }
                if (it.aftPayAmount != null) {
                    append(lineSeparator)
                    append("尾款：¥${it.aftPayAmount}")
                }
            }
            tvPrice.text = price
            tvReason.text = it.orderDetail?.stateDescp
            // A null stateDescp leaves the TextView with empty text, so the reason line shows only
            // when there is text, and the divider shows and hides with it.
            tvReason.isVisible = tvReason.text.isNotEmpty()
            divider.isVisible = tvReason.isVisible

            // The cancel and advance-payment buttons share one state code, so they always appear
            // together.
            tvCancelOrder.isVisible = it.state == "059010"
            tvPayAdvance.isVisible = it.state == "059010"
            tvPayBalance.isVisible = it.state == "059001"

            // Each action's visibility follows the exact state code string, and a state missing
            // from a check hides that action.
            tvRefund.isVisible = it.state == "059001" || it.state == "059002" || it.state == "059003"

            tvDelete.isVisible =
                it.state == "059005" || it.state == "059007" || it.state == "059008" || it.state == "059009" || it.state == "059011"


            // Contact buttons belong only to the other service type, so they are hidden here in
            // case the recycled row last showed them.
            tvContactYourself.isVisible = false
            tvContactHelpMe.isVisible = false
            tvProgress.isVisible = it.state == "059003" || it.state == "059008"

        }
    }

    private fun bindHelpMe(order: Order?) {
        // Second service type. It shares the header lines with bindTransfer but shows houseDetail
        // as the description and a single amount as the price.
        order?.takeIf {
            it.serviceId == "12"
        }?.let {
            val houseSource = it.houseSource
            val signCenterName = it.signCenterName
            val bookTime = it.bookTime
            tvSerialNumber.text = "服务编号：${it.orderSerial}"
            tvStatus.text = if (it.leftTime != null) "${it.leftTime}   ${it.stateStr}" else it.stateStr
            tvName.text = it.serviceName
            tvDescribe.text = it.houseDetail
            tvPrice.text = "¥${it.prePayAmount}"
            // For state 060008 a suffix is appended directly after the amount, with no separator.
            if ("060008" == it.state) {
                tvPrice.append("已退款")
            }

            tvReason.text = it.orderDetail?.stateDescp
            tvReason.isVisible = tvReason.text.isNotEmpty()
            divider.isVisible = tvReason.isVisible


            tvCancelOrder.isVisible = it.state == "060012"
            tvPayAdvance.isVisible = it.state == "060012"
            // This service type has no balance-payment or progress action, so those stay hidden.
            tvPayBalance.isVisible = false
            tvRefund.isVisible = it.state == "060001" || it.state == "060002"
            tvDelete.isVisible =
                it.state == "060005" ||
                        it.state == "060006" ||
                        it.state == "060007" ||
                        it.state == "060008" ||
                        it.state == "060009" ||
                        it.state == "060010" ||
                        it.state == "060011" ||
                        it.state == "060013"
            // Both contact buttons share one state code and always show together.
            tvContactYourself.isVisible = it.state == "060009"
            tvContactHelpMe.isVisible = it.state == "060009"
            tvProgress.isVisible = false
        }
    }
}
