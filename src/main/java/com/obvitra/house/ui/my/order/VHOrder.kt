/*
 * Binds one order record to a RecyclerView row, choosing between two layouts of the same row views
 * by the order's serviceId. bind dispatches to bindTransfer or bindHelpMe, and each fills the
 * header, a multi-line description, a reason line and up to three payment rows. Each then sets
 * which action buttons show, comparing the state string with fixed codes. Both share getSpannable
 * for the grey label half of a payment row and lineSeparator for joining description lines. Every
 * visibility is set on each bind, so a recycled holder does not keep the previous order's layout.
 */
package com.obvitra.house.ui.my.order

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemOrderListBinding
import jetpack.aac.remote_data_source.bean.Order
import jetpack.aac.remote_data_source.bean.PayType

/**
 * Holds the generated binding for one order row; binding is public, so code outside this holder
 * can reach the row's views through it.
 */
class VHOrder(val binding: ItemOrderListBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * On Android this is the newline character; it separates the lines of the description text.
     */
    private val lineSeparator = System.lineSeparator()

    /**
     * The order, or null, is put on itemView.tag before anything else. Only the exact string "11"
     * takes the transfer branch; any other value, a null serviceId, or a null order goes to
     * bindHelpMe. With a null order nothing else is rebound, so the views keep whatever the last
     * bind left.
     */
    fun bind(data: Order?) {
        itemView.tag = data
        if (data?.serviceId == "11") {
            bindTransfer(data)
        } else {
            bindHelpMe(data)
        }
    }

    /**
     * Both spans cover the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE stops them from spreading to
     * text added at either edge. When a payment row appends the amount after this label, for
     * example "X：" at indices 0..2 and the amount from index 2, only the label is grey (#666666)
     * and 12 dp (dip = true); the amount keeps the view's default style.
     */
    private fun getSpannable(value: String): Spannable {
        val spannable = SpannableString.valueOf(value)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#666666")),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Transfer layout: the description is built from houseSource, signCenterName and bookTime.
     * tvProgress can show here, and both contact buttons are always hidden.
     */
    private fun bindTransfer(data: Order?) {
        data?.let {
            val msg = data.orderDetail?.stateDescp
            binding.tvOrderNumber.text = "服务编号：${data.orderSerial}"
            binding.tvStatus.text = data.stateStr
            binding.tvGoodsName.text = data.serviceName
            // Each later field is prefixed with lineSeparator, so if an earlier field is blank the
            // text starts with a newline. For example, only bookTime set gives "\n预约到交易中心时间：…".
            // That text is not blank, so it still shows.
            StringBuilder().apply {
                if (!data.houseSource.isNullOrBlank()) {
                    append("房产来源：${data.houseSource}")
                }
                if (!data.signCenterName.isNullOrBlank()) {
                    append(lineSeparator + "交易中心：${data.signCenterName}")
                }
                if (!data.bookTime.isNullOrBlank()) {
                    append(lineSeparator + "预约到交易中心时间：${data.bookTime}")
                }
                binding.tvDescribe.setText(this.toString())
            }
            // Visibility is read back from the text just set, so the row hides only when all three
            // fields were null or blank.
            binding.tvDescribe.visibility = if (binding.tvDescribe.text.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // divider3 copies this visibility just below, so the divider and the reason line
            // always appear together.
            binding.tvReason.text = msg
            binding.tvReason.visibility = if (!msg.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.divider3.visibility = binding.tvReason.visibility
            // The first three payList entries map to fixed view pairs by index: 0 →
            // tvPay/tvDeduction, 1 → tvPay2/tvAdvanceCharge, 2 → tvPay3/tvBalance. Any further
            // entries are ignored. Text is written only when an entry exists; otherwise the old
            // text stays but the pair is hidden below.
            data.payList?.firstOrNull()?.let {
                binding.tvPay.text = it.type
                val spannable = SpannableStringBuilder()
                    .append(getSpannable("${it.payItem}："))
                    .append(SpannableString.valueOf("${it.realPayAmount}"))
                binding.tvDeduction.text = spannable
            }
            data.payList?.getOrNull(1)?.let {
                binding.tvPay2.text = it.type
                val spannable = SpannableStringBuilder()
                    .append(getSpannable("${it.payItem}："))
                    .append(SpannableString.valueOf("${it.realPayAmount}"))
                binding.tvAdvanceCharge.text = spannable
            }
            data.payList?.getOrNull(2)?.let {
                binding.tvPay3.text = it.type
                val spannable = SpannableStringBuilder()
                    .append(getSpannable("${it.payItem}："))
                    .append(SpannableString.valueOf("${it.realPayAmount}"))
                binding.tvBalance.text = spannable
            }
            // Visibility uses the same index lookup as the text, and each amount view copies its
            // label's visibility. A payList of two entries therefore shows the first two pairs and
            // hides the third.
            binding.tvPay.visibility = if (data.payList?.firstOrNull() == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvDeduction.visibility = binding.tvPay.visibility

            binding.tvPay2.visibility = if (data.payList?.getOrNull(1) == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdvanceCharge.visibility = binding.tvPay2.visibility

            binding.tvPay3.visibility = if (data.payList?.getOrNull(2) == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvBalance.visibility = binding.tvPay3.visibility

            // The divider shows when at least one of the three payment labels is visible.
            binding.divider4.visibility =
                if (binding.tvPay.visibility == View.VISIBLE || binding.tvPay2.visibility == View.VISIBLE || binding.tvPay3.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Kotlin renders a null leftTime as the text "null", but the view is hidden in that
            // case.
            binding.tvOrderInvalidTime.text = "剩余：${data.leftTime}"
            binding.tvOrderInvalidTime.visibility =
                if (data.leftTime != null) View.VISIBLE else View.GONE
            // The action buttons use exact string matches against the state code. A state matching
            // none of the lists leaves all of these buttons hidden.
            binding.tvCancelOrder.visibility = if (data.state == "059010") View.VISIBLE else View.GONE
            binding.tvPayAdvance.visibility = if (data.state == "059010") View.VISIBLE else View.GONE
            binding.tvPayBalance.visibility = if (data.state == "059001") View.VISIBLE else View.GONE
            binding.tvRefund.visibility =
                if (data.state == "059001" || data.state == "059002") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvCancelRefund.visibility =
                if (data.state == "059004" || data.state == "060003") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvDelete.visibility =
                if (data.state == "059005" || data.state == "059007" || data.state == "059008" || data.state == "059009" || data.state == "059011") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvContactYourself.visibility = View.GONE
            binding.tvContactHelpMe.visibility = View.GONE
            binding.tvProgress.visibility =
                if (data.state == "059003" || data.state == "059008") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // This reads the children's visibility as set above, so it has to run after every
            // button's visibility in layoutTail has been assigned.
            binding.layoutTail.visibility =
                if (binding.layoutTail.children.any { it.visibility == View.VISIBLE }) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Payment views and actions are hidden regardless of the state computed above
            binding.tvPay.visibility = View.GONE
            binding.tvDeduction.visibility = View.GONE
            binding.tvPay2.visibility = View.GONE
            binding.tvAdvanceCharge.visibility = View.GONE
            binding.tvPay3.visibility = View.GONE
            binding.tvBalance.visibility = View.GONE
            binding.tvPayAdvance.visibility = View.GONE
            binding.tvPayBalance.visibility = View.GONE
            binding.tvCancelOrder.visibility = View.GONE
            binding.tvOrderInvalidTime.visibility = View.GONE
        }
    }

    /**
     * Help-me layout: it mirrors bindTransfer but uses address and remark for the description and
     * its own state codes. tvPayBalance and tvProgress are always hidden here.
     */
    private fun bindHelpMe(data: Order?) {
        data?.let {
            binding.tvOrderNumber.text = "服务编号：${data.orderSerial}"
            binding.tvStatus.text = data.stateStr
            binding.tvGoodsName.text = data.serviceName

            // A null orderDetail, or a blank address and remark, leaves the text empty, so
            // tvDescribe is hidden. A remark without an address starts with a newline.
            StringBuilder().apply {
                data.orderDetail?.address?.let {
                    if (it.isNotBlank()) {
                        this.append("房源地址：$it")
                    }
                }
                data.orderDetail?.remark?.let {
                    if (it.isNotBlank()) {
                        this.append(lineSeparator + "备注：$it")
                    }
                }
                binding.tvDescribe.setText(this.toString())
            }
            binding.tvDescribe.visibility = if (binding.tvDescribe.text.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // msg is read again only for the blank check; text and visibility come from the same
            // stateDescp.
            binding.tvReason.text = data.orderDetail?.stateDescp
            val msg = data.orderDetail?.stateDescp
            binding.tvReason.visibility = if (!msg.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.divider3.visibility = binding.tvReason.visibility
            data.payList?.firstOrNull()?.let {
                binding.tvPay.text = it.type
                val spannable = SpannableStringBuilder()
                    .append(getSpannable("${it.payItem}："))
                    .append(SpannableString.valueOf("${it.realPayAmount}"))
                binding.tvDeduction.text = spannable
            }
            data.payList?.getOrNull(1)?.let {
                binding.tvPay2.text = it.type
                val spannable = SpannableStringBuilder()
                    .append(getSpannable("${it.payItem}："))
                    .append(SpannableString.valueOf("${it.realPayAmount}"))
                binding.tvAdvanceCharge.text = spannable
            }
            data.payList?.getOrNull(2)?.let {
                binding.tvPay3.text = it.type
                val spannable = SpannableStringBuilder()
                    .append(getSpannable("${it.payItem}："))
                    .append(SpannableString.valueOf("${it.realPayAmount}"))
                binding.tvBalance.text = spannable
            }
            binding.tvPay.visibility = if (data.payList?.firstOrNull() == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvDeduction.visibility = binding.tvPay.visibility

            binding.tvPay2.visibility = if (data.payList?.getOrNull(1) == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdvanceCharge.visibility = binding.tvPay2.visibility

            binding.tvPay3.visibility = if (data.payList?.getOrNull(2) == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvBalance.visibility = binding.tvPay3.visibility

            binding.divider4.visibility =
                if (binding.tvPay.visibility == View.VISIBLE || binding.tvPay2.visibility == View.VISIBLE || binding.tvPay3.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.tvOrderInvalidTime.text = "剩余：${data.leftTime}"
            binding.tvOrderInvalidTime.visibility =
                if (data.leftTime != null) View.VISIBLE else View.GONE
            // tvCancelRefund is checked against the same two codes as the transfer branch. Code
            // "060009" appears in the refund, delete and contact conditions at once.
            binding.tvCancelOrder.visibility = if (data.state == "060012") View.VISIBLE else View.GONE
            binding.tvPayAdvance.visibility = if (data.state == "060012") View.VISIBLE else View.GONE
            binding.tvPayBalance.visibility = View.GONE
            binding.tvRefund.visibility =
                if (data.state == "060001" || data.state == "060009") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvCancelRefund.visibility =
                if (data.state == "059004" || data.state == "060003") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvDelete.visibility =
                if (data.state == "060005" || data.state == "060006" || data.state == "060007" || data.state == "060008" || data.state == "060009" || data.state == "060010" || data.state == "060011" || data.state == "060013") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvContactYourself.visibility =
                if (data.state == "060009") View.VISIBLE else View.GONE
            binding.tvContactHelpMe.visibility = if (data.state == "060009") {
                View.VISIBLE
            } else {
                View.GONE
            }
            // These three assignments are the last ones for these views, so the contact buttons
            // are hidden whatever the state.
            binding.tvProgress.visibility = View.GONE
            binding.tvContactYourself.visibility = View.GONE
            binding.tvContactHelpMe.visibility = View.GONE
            // As in the transfer branch, this depends on all tail button visibilities having been
            // assigned above. tvOrderInvalidTime is not forced hidden in this branch, so it keeps
            // the visibility derived from leftTime.
            binding.layoutTail.visibility =
                if (binding.layoutTail.children.any { it.visibility == View.VISIBLE }) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Payment views and actions are hidden regardless of the state computed above
            binding.tvPay.visibility = View.GONE
            binding.tvDeduction.visibility = View.GONE
            binding.tvPay2.visibility = View.GONE
            binding.tvAdvanceCharge.visibility = View.GONE
            binding.tvPay3.visibility = View.GONE
            binding.tvBalance.visibility = View.GONE
            binding.tvPayAdvance.visibility = View.GONE
            binding.tvPayBalance.visibility = View.GONE
            binding.tvCancelOrder.visibility = View.GONE
        }
    }
}
