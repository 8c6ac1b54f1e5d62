/*
 * Feeds paged OrderModel items into order rows built by VHOrder1228, routing taps on the pay,
 * second pay and delete buttons to one caller listener.
 */
package com.obvitra.house.ui.my.order

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.obvitra.house.ui.viewmodel.OrderViewModel.OrderModel

class Order1228Adapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<OrderModel, VHOrder1228>(diffCallback = diffCallback) {

    override fun onBindViewHolder(holder: VHOrder1228, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHOrder1228 =
        VHOrder1228(parent).apply {
            // Attached once when the holder is created, so rebinding the holder to another order
            // keeps the same listener.
            binding.tvPay.setOnClickListener(onClickListener)
            binding.tvPay2.setOnClickListener(onClickListener)
            binding.tvDelete.setOnClickListener(onClickListener)


        }

    companion object {


        val diffCallback = object : DiffUtil.ItemCallback<OrderModel>() {
            override fun areItemsTheSame(oldItem: OrderModel, newItem: OrderModel): Boolean =
                oldItem.order?.orderId == newItem.order?.orderId

            override fun areContentsTheSame(oldItem: OrderModel, newItem: OrderModel): Boolean =
                oldItem == newItem
        }
    }
}
