/*
 * Paged list adapter that inflates ItemOrderListBinding rows, wraps each in a VHOrder and binds
 * the Order at each position. It wires the row root and every action button, including refund
 * cancelling, to one shared listener, which must tell the clicked views apart. The diff callback
 * matches orders by id and compares their contents with equals.
 */
package com.obvitra.house.ui.my.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.obvitra.house.databinding.ItemOrderListBinding
import jetpack.aac.remote_data_source.bean.Order

class OrderListAdapter( private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Order, VHOrder>(diffCallback) {
    override fun onBindViewHolder(holder: VHOrder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, so VHOrder.bind receives
        // a nullable Order.
        val item = getItem(position)
        holder.bind(item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHOrder {
        // The parent is passed so the row gets the right layout params, but it is not attached,
        // because RecyclerView adds the view itself.
        val binding = ItemOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A click on the root means the whole row was tapped, not one of the buttons.
        binding.root.setOnClickListener(onClickListener)
        binding.tvCancelOrder.setOnClickListener(onClickListener)
        binding.tvPayAdvance.setOnClickListener(onClickListener)
        binding.tvPayBalance.setOnClickListener(onClickListener)
        binding.tvRefund.setOnClickListener(onClickListener)
        binding.tvCancelRefund.setOnClickListener(onClickListener)
        binding.tvDelete.setOnClickListener(onClickListener)
        binding.tvProgress.setOnClickListener(onClickListener)
        binding.tvContactYourself.setOnClickListener(onClickListener)
        binding.tvContactHelpMe.setOnClickListener(onClickListener)
        return VHOrder(binding)

    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Order>() {
            override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
                return oldItem.id == newItem.id

            }

            // If equals reports a change for the same id, the row is rebound rather than removed
            // and reinserted.
            override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
                return oldItem == newItem

            }


        }
    }
}
