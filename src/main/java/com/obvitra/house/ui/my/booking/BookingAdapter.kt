/*
 * Shows House items in a RecyclerView, matching rows by houseId, and sets one shared click
 * listener on every row and its action views, so the caller tells clicks apart by the view passed
 * in.
 */
package com.obvitra.house.ui.my.booking

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.House

class BookingAdapter(
    private val onClickListener: View.OnClickListener,

) : ListAdapter<House, VHBooking>(diffCallback) {

    companion object {
        /**
         * Rows are matched by houseId, and a matched row is rebound only when the two House values
         * differ.
         */
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem.houseId == newItem.houseId
            }

            override fun areContentsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHBooking {
        // Listeners are attached once per created holder, not per bind, so recycled rows keep
        // them.
        return VHBooking(parent).apply {
            itemView.setOnClickListener(onClickListener)
            tvCancelApply.setOnClickListener(onClickListener)
            tvCancelWatching.setOnClickListener(onClickListener)
            tvRemark.setOnClickListener(onClickListener)
            tvDelete.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHBooking, position: Int) {
        holder.bind(getItem(position))
    }
}
