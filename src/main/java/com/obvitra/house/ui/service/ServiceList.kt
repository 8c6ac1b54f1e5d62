/*
 * Shows a paged list of orders as a vertical RecyclerView, with each row built from
 * ItemOrderListBinding. ServiceList sets up the adapter, layout manager, spacing decoration and
 * padding once in init, and callers then feed it PagingData through submitData. The adapter binds
 * each Order, or null for a placeholder, to a VHService. VHService picks one of three fill
 * routines from the order's serviceId, and each routine sets row text and the visibility of every
 * action button. Button clicks look up the order at click time and pass it to one of ten caller
 * callbacks, and onPagesUpdated tells the caller whether the list is empty.
 */
package com.obvitra.house.ui.service

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemOrderListBinding
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.Order

/**
 * Built entirely in code. Each click callback is handed unchanged to the adapter, so the caller
 * owns every action and this view only decides which buttons appear.
 */
class ServiceList(
    context: Context,
    onItemClick: (Order) -> Unit,
    onCancelOrderClick: (Order) -> Unit,
    onPayAdvanceClick: (Order) -> Unit,
    onPayBalanceClick: (Order) -> Unit,
    onRefundClick: (Order) -> Unit,
    onCancelRefundClick: (Order) -> Unit,
    onDeleteClick: (Order) -> Unit,
    onProgressClick: (Order) -> Unit,
    onContactYourselfClick: (Order) -> Unit,
    onContactHelpMeClick: (Order) -> Unit,
    onPagesUpdated: (emptyList: Boolean) -> Unit
) : RecyclerView(context) {

    /**
     * Kept as a typed field because submitData and the pages-updated listener need the
     * PagingDataAdapter API, which the inherited adapter property does not expose.
     */
    private val serviceListAdapter: ServiceListAdapter

    /**
     * Runs once at construction. The listener is registered before the adapter is attached, so no
     * page update can arrive without the caller's onPagesUpdated hooked up.
     */
    init {
        serviceListAdapter = ServiceListAdapter(
            onItemClick,
            onCancelOrderClick,
            onPayAdvanceClick,
            onPayBalanceClick,
            onRefundClick,
            onCancelRefundClick,
            onDeleteClick,
            onProgressClick,
            onContactYourselfClick,
            onContactHelpMeClick
        )
        // Fires after each page set is presented. itemCount includes placeholders, so the caller
        // is told the list is empty only when there is truly nothing to show.
        serviceListAdapter.addOnPagesUpdatedListener {
            onPagesUpdated(serviceListAdapter.itemCount == 0)
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = serviceListAdapter
        addItemDecoration(ServiceItemDecoration())
        // setPadding(Int) applies the same value to all four sides, spacing the whole list away
        // from its edges.
        dpToPxInt(12f).let { setPadding(it) }
        // With clipping off, rows scroll through the padded band instead of being cut off at its
        // inner edge. The padding then only offsets the first and last rows at rest.
        clipToPadding = false
        // A fixed id is what lets the framework save and restore this view's state, such as scroll
        // position, across configuration changes.
        id = android.R.id.list
    }

    /**
     * PagingDataAdapter.submitData suspends for as long as this PagingData generation is live.
     * Callers therefore launch it in a coroutine scope tied to the screen's lifecycle, not on a
     * thread they wait on.
     */
    suspend fun submitData(pagingData: PagingData<Order>) {
        return serviceListAdapter.submitData(pagingData)
    }

    /**
     * Turns paged orders into VHService rows. It holds the ten callbacks so that listeners created
     * in onCreateViewHolder can reach them.
     */
    private class ServiceListAdapter(
        private val onItemClick: (Order) -> Unit,
        private val onCancelOrderClick: (Order) -> Unit,
        private val onPayAdvanceClick: (Order) -> Unit,
        private val onPayBalanceClick: (Order) -> Unit,
        private val onRefundClick: (Order) -> Unit,
        private val onCancelRefundClick: (Order) -> Unit,
        private val onDeleteClick: (Order) -> Unit,
        private val onProgressClick: (Order) -> Unit,
        private val onContactYourselfClick: (Order) -> Unit,
        private val onContactHelpMeClick: (Order) -> Unit
    ) : PagingDataAdapter<Order, VHService>(diffCallback) {
        companion object {
            /**
             * Lives in the companion because it must be passed to the superclass constructor,
             * before any instance exists.
             */
            val diffCallback = object : DiffUtil.ItemCallback<Order>() {
                override fun areItemsTheSame(
                    oldItem: Order,
                    newItem: Order
                ): Boolean {
                    // Identity is the order id, so an order whose fields change keeps its row and
                    // is animated as a change rather than as a remove plus an insert.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: Order,
                    newItem: Order
                ): Boolean {
                    // Uses Order's equals. Any difference it detects triggers a rebind of that
                    // row.
                    return oldItem == newItem
                }
            }
        }

        /**
         * getItem returns null for placeholders, and reading an index also tells Paging which
         * region is in use, which drives loading of nearby pages.
         */
        override fun onBindViewHolder(holder: VHService, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * The -1 check must come before getItem, which takes the index directly and does not
         * accept NO_POSITION.
         */
        private fun itemAt(position: Int): Order? {
            return if (position == RecyclerView.NO_POSITION) null else getItem(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VHService {
            // Listeners are attached once per holder here, not in onBindViewHolder, so rebinding a
            // recycled holder never stacks extra listeners.
            return VHService(parent).apply {
                // RecyclerView expects its own LayoutParams type on item views. MATCH_PARENT width
                // makes every row span the list.
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                binding.root.setOnClickListener {
                    // The position is read at click time, not captured at creation, because
                    // holders are recycled and reused across positions. itemAt returns null for
                    // placeholders and for NO_POSITION (-1), which happens after the
                    // holder is removed from the adapter.
                    itemAt(bindingAdapterPosition)?.let(onItemClick)
                }
                binding.tvCancelOrder.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onCancelOrderClick)
                }
                binding.tvPayAdvance.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onPayAdvanceClick)
                }
                binding.tvPayBalance.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onPayBalanceClick)
                }
                binding.tvRefund.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onRefundClick)
                }
                binding.tvCancelRefund.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onCancelRefundClick)
                }
                binding.tvDelete.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onDeleteClick)
                }
                binding.tvProgress.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onProgressClick)
                }
                binding.tvContactYourself.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onContactYourselfClick)
                }
                binding.tvContactHelpMe.setOnClickListener {
                    itemAt(bindingAdapterPosition)?.let(onContactHelpMeClick)
                }
            }
        }
    }

    /**
     * itemView is a bare FrameLayout, and the inflated order layout is placed inside it.
     */
    private class VHService(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
        /**
         * parent is passed only so inflation can resolve the root's layout attributes.
         * attachToRoot false keeps the root out of the RecyclerView, which must add item views
         * itself.
         */
        val binding = ItemOrderListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so binding is
         * already inflated when this block adds it.
         */
        init {
            // The cast always holds because the constructor passes a FrameLayout.
            (itemView as ViewGroup).addView(
                binding.root,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        /**
         * Every row passes through here. The tag records the bound order, or null for a
         * placeholder.
         */
        fun bind(data: Order?) {
            itemView.tag = data
            // Only "11" and "35" get dedicated routines. "12", "31", any other id and a null item
            // all go to bindHelpMe. For null, bindHelpMe's data?.apply does nothing, so only the
            // tag changes.
            when (data?.serviceId) {
                "11" -> bindTransfer(data)
                "12" -> bindHelpMe(data)
                "31" -> bindHelpMe(data)
                "35" -> bind328(data)
                else -> bindHelpMe(data)
            }
        }

        /**
         * Read only from the bind routines, which run after construction, so declaring it below
         * bind does not matter.
         */
        private val lineSeparator = System.lineSeparator()

        /**
         * Styles a whole label string grey at 12. The true flag makes that size
         * density-independent pixels, not raw pixels.
         */
        private fun getSpannable(str: String): Spannable {
            return SpannableString(str).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // EXCLUSIVE_EXCLUSIVE keeps both spans from spreading onto text appended after the
                // label.
                setSpan(
                    AbsoluteSizeSpan(12, true),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        /**
         * Fills a row for serviceId "11". Description lines come from the order's own fields, and
         * the action buttons are chosen by exact matches of state against fixed codes.
         */
        private fun bindTransfer(data: Order?): Unit = binding.run {
            data?.apply {
                val reason = orderDetail?.stateDescp
                tvOrderNumber.text = "服务编号：${this.orderSerial}"
                tvStatus.text = this.stateStr
                tvGoodsName.text = serviceName
                // Each entry after the first is prefixed with the separator. For example, with all
                // three fields set the text has three lines, and with only bookTime set it starts
                // with a separator.
                tvDescribe.text = buildString {
                    if (!houseSource.isNullOrBlank()) {
                        append("房产来源：${houseSource}")
                    }
                    if (!signCenterName.isNullOrBlank()) {
                        append("${lineSeparator}交易中心：${signCenterName}")
                    }
                    if (!bookTime.isNullOrBlank()) {
                        append("${lineSeparator}预约到交易中心时间：${bookTime}")
                    }
                }
                // Hides the description when no field contributed text.
                tvDescribe.isVisible = tvDescribe.text.isNotBlank()
                tvReason.text = reason
                // The divider below follows the reason, so both appear or vanish together.
                tvReason.isVisible = reason.isNullOrBlank().not()
                divider3.isVisible = tvReason.isVisible
                // Up to three payList entries map to three fixed rows by index. Entries past index
                // 2 are not shown, and a null or empty list fills nothing.
                payList?.apply {
                    firstOrNull()?.let { pay1st ->
                        tvPay.text = pay1st.type
                        // Yields the styled label followed by the amount in the TextView's default
                        // style. For example, an entry whose payItem is P and amount is 5 shows
                        // "P：" grey at 12dp, then "5".
                        tvDeduction.text = getSpannable(pay1st.payItem + "：")
                            .let {
                                SpannableStringBuilder().append(it)
                            }.append(
                                SpannableString.valueOf(
                                    pay1st.realPayAmount.toString()
                                )
                            )
                    }
                }
                payList?.run {
                    getOrNull(1)?.let { pay2nd ->
                        tvPay2.text = pay2nd.type
                        tvAdvanceCharge.text = getSpannable(pay2nd.payItem + "：")
                            .let { SpannableStringBuilder().append(it) }
                            .append(SpannableString.valueOf(pay2nd.realPayAmount.toString()))
                    }
                }
                payList?.run {
                    getOrNull(2)?.let { pay3rd ->
                        tvPay3.text = pay3rd.type
                        tvBalance.text = getSpannable(pay3rd.payItem + "：")
                            .let { SpannableStringBuilder().append(it) }
                            .append(SpannableString.valueOf(pay3rd.realPayAmount.toString()))
                    }
                }
                // Visibility is computed here, separately from the text. A row whose entry is
                // missing keeps text from a previously bound order but stays hidden.
                tvPay.isVisible = payList?.firstOrNull() != null
                tvDeduction.isVisible = tvPay.isVisible
                tvPay2.isVisible = payList?.getOrNull(1) != null
                tvAdvanceCharge.isVisible = tvPay2.isVisible
                tvPay3.isVisible = payList?.getOrNull(2) != null
                tvBalance.isVisible = tvPay3.isVisible
                // The divider is shown when at least one payment row is.
                divider4.isVisible = tvPay.isVisible
                        || tvPay2.isVisible
                        || tvPay3.isVisible

                // The text is always set. When leftTime is null, the next line hides the view, so
                // the null rendered into the string is never displayed.
                tvOrderInvalidTime.text = "剩余：${this.leftTime}"
                tvOrderInvalidTime.isVisible = this.leftTime != null
                // A state matching none of the codes below shows none of these buttons. Both
                // contact buttons are always hidden for this service.
                tvCancelOrder.isVisible = this.state == "059010"
                tvPayAdvance.isVisible = this.state == "059010"
                tvPayBalance.isVisible = this.state == "059001"
                tvRefund.isVisible = this.state == "059001" || this.state == "059002"
                tvCancelRefund.isVisible = this.state == "059004" || this.state == "060003"
                tvDelete.isVisible = this.state == "059005"
                        || this.state == "059007"
                        || this.state == "059008"
                        || this.state == "059009"
                        || this.state == "059011"
                tvContactYourself.isVisible = false
                tvContactHelpMe.isVisible = false
                tvProgress.isVisible = this.state == "059003" || this.state == "059008"
                // Must stay after every child's visibility is set. It hides layoutTail when none
                // of its direct children is visible.
                layoutTail.isVisible = layoutTail.children.any { it.isVisible }
            }
        }

        /**
         * Fills a row for every serviceId except "11" and "35". The description comes from
         * orderDetail's address and remark, and the action buttons use a different set of state
         * codes from bindTransfer.
         */
        private fun bindHelpMe(data: Order?): Unit = binding.run {
            data?.apply {
                tvOrderNumber.text = "服务编号：${this.orderSerial}"
                tvStatus.text = this.stateStr
                tvGoodsName.text = serviceName
                // Stays empty when orderDetail is null, which the next line turns into a hidden
                // description.
                tvDescribe.text = buildString {
                    orderDetail?.let { info ->
                        if (info.address.isNullOrBlank().not()) {
                            append("房源地址：${info.address}")
                        }
                        if (info.remark.isNullOrBlank().not()) {
                            append("${lineSeparator}备注：${info.remark}")
                        }
                    }
                }
                tvDescribe.isVisible = tvDescribe.text.isNotBlank()
                // The reason is read from orderDetail twice, once for the text and once for
                // visibility.
                tvReason.text = orderDetail?.stateDescp
                tvReason.isVisible = orderDetail?.stateDescp.isNullOrBlank().not()
                divider3.isVisible = tvReason.isVisible
                payList?.apply {
                    firstOrNull()?.let { pay1st ->
                        tvPay.text = pay1st.type
                        tvDeduction.text = getSpannable(pay1st.payItem + "：")
                            .let {
                                SpannableStringBuilder().append(it)
                            }.append(
                                SpannableString.valueOf(
                                    pay1st.realPayAmount.toString()
                                )
                            )
                    }
                }
                payList?.run {
                    getOrNull(1)?.let { pay2nd ->
                        tvPay2.text = pay2nd.type
                        tvAdvanceCharge.text = getSpannable(pay2nd.payItem + "：")
                            .let { SpannableStringBuilder().append(it) }
                            .append(SpannableString.valueOf(pay2nd.realPayAmount.toString()))
                    }
                }
                payList?.run {
                    getOrNull(2)?.let { pay3rd ->
                        tvPay3.text = pay3rd.type
                        tvBalance.text = getSpannable(pay3rd.payItem + "：")
                            .let { SpannableStringBuilder().append(it) }
                            .append(SpannableString.valueOf(pay3rd.realPayAmount.toString()))
                    }
                }
                tvPay.isVisible = payList?.firstOrNull() != null
                tvDeduction.isVisible = tvPay.isVisible
                tvPay2.isVisible = payList?.getOrNull(1) != null
                tvAdvanceCharge.isVisible = tvPay2.isVisible
                tvPay3.isVisible = payList?.getOrNull(2) != null
                tvBalance.isVisible = tvPay3.isVisible
                divider4.isVisible = tvPay.isVisible
                        || tvPay2.isVisible
                        || tvPay3.isVisible
                tvOrderInvalidTime.text = "剩余：${this.leftTime}"
                tvOrderInvalidTime.isVisible = this.leftTime != null
                // tvPayBalance and tvProgress are always hidden for these services.
                tvCancelOrder.isVisible = this.state == "060012"
                tvPayAdvance.isVisible = this.state == "060012"
                tvPayBalance.isVisible = false
                tvRefund.isVisible = this.state == "060001" || this.state == "060009"
                tvCancelRefund.isVisible = this.state == "059004" || this.state == "060003"
                tvDelete.isVisible = this.state == "060005"
                        || this.state == "060006"
                        || this.state == "060007"
                        || this.state == "060008"
                        || this.state == "060009"
                        || this.state == "060010"
                        || this.state == "060011"
                        || this.state == "060013"
                tvContactYourself.isVisible = this.state == "060009"
                tvContactHelpMe.isVisible = this.state == "060009"
                tvProgress.isVisible = false
                tvContactYourself.isVisible = false
                tvContactHelpMe.isVisible = false
                // Same rule as in bindTransfer: it must run last, after the children's visibility
                // is final.
                layoutTail.isVisible = layoutTail.children.any { it.isVisible }
            }
        }

        /**
         * Fills a row for serviceId "35". There is no payment section, no reason and no countdown,
         * and every action except tvProgress is hidden.
         */
        private fun bind328(data: Order?): Unit = binding.run {
            data?.apply {
                tvOrderNumber.text = "服务编号：${this.orderSerial}"
                tvStatus.text = this.stateStr
                tvGoodsName.text = serviceName
                // The only description is the creation time, and it is not hidden when createTime
                // is missing.
                tvDescribe.text = "下单时间：${this.createTime}"
                divider2.isVisible = false
                tvReason.isVisible = false
                divider3.isVisible = tvReason.isVisible
                tvPay.isVisible = false
                tvPay2.isVisible = false
                tvPay3.isVisible = false
                tvDeduction.isVisible = tvPay.isVisible
                tvAdvanceCharge.isVisible = tvPay2.isVisible
                tvBalance.isVisible = tvPay3.isVisible
                divider4.isVisible = false
                tvOrderInvalidTime.isVisible = false
                tvCancelOrder.isVisible = false
                tvPayAdvance.isVisible = false
                tvPayBalance.isVisible = false
                tvRefund.isVisible = false
                tvCancelRefund.isVisible = false
                tvDelete.isVisible = false
                tvProgress.isVisible = true
                tvContactYourself.isVisible = false
                tvContactHelpMe.isVisible = false
                // This final assignment decides tvProgress. It is shown for every state except the
                // three listed.
                tvProgress.isVisible =
                    this.state != "059002" && this.state != "060001" && this.state != "061001"
            }
        }
    }

    /**
     * Spaces rows apart without touching their layouts.
     */
    private class ServiceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Returns NO_POSITION (-1) for a view being removed, which gets no offset.
            val pos = parent.getChildAdapterPosition(view)
            // Every row but the first gets a top gap. For example, rows at positions 0, 1 and 2
            // get offsets of 0, then dpToPxInt(24f), then dpToPxInt(24f).
            if (pos > 0)
                outRect.top = view.dpToPxInt(24f)
        }
    }
}
