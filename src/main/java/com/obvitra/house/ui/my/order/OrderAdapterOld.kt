/*
 * Paged list adapter that creates VHOrderOld holders and hands each one the Order at its position.
 * Clicks on the row and on each action button go to one shared listener. That listener receives
 * the clicked view and must tell the buttons apart itself.
 */
package com.obvitra.house.ui.my.order

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Order

class OrderAdapterOld( private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Order, VHOrderOld>(diffCallback) {
    override fun onBindViewHolder(holder: VHOrderOld, position: Int) {
        // getItem returns a nullable Order, null for a placeholder that has not loaded yet, so
        // bind must accept null.
        val item = getItem(position)
        holder.bind(item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHOrderOld {
        // Listeners are attached once per created holder, not on each bind, so recycled holders
        // keep them.
        return VHOrderOld(parent).apply {
            this.itemView.setOnClickListener(onClickListener)
            this.tvCancelOrder.setOnClickListener(onClickListener)
            this.tvPayAdvance.setOnClickListener(onClickListener)
            this.tvPayBalance.setOnClickListener(onClickListener)
            this.tvRefund.setOnClickListener(onClickListener)
            this.tvDelete.setOnClickListener(onClickListener)
            this.tvProgress.setOnClickListener(onClickListener)
            this.tvContactYourself.setOnClickListener(onClickListener)
            this.tvContactHelpMe.setOnClickListener(onClickListener)
        }

    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Order>() {
            override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
                // Rows match by id. Contents are compared with Order.equals, so an order that
                // changed but kept its id is rebound in place.
                return oldItem.id == newItem.id

            }

            override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
                return oldItem == newItem

            }


        }
    }
}
