/*
 * Feeds paged House items into VHHouse rows for a RecyclerView. Rows are matched by houseId and
 * redrawn when the House objects differ by equality. Every row shares one click listener from the
 * caller.
 */
package com.obvitra.house.ui.house

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.House

class HouseAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<House, VHHouse>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean =
                oldItem.houseId == newItem.houseId

            override fun areContentsTheSame(oldItem: House, newItem: House): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHouse =
        VHHouse(parent).apply {
            // The listener receives only the clicked view, so it has to work out from that view
            // which house was tapped.
            itemView.setOnClickListener(onClickListener)
        }

    override fun onBindViewHolder(holder: VHHouse, position: Int) {
        // getItem returns null for a placeholder slot, and bind receives that null as it is.
        holder.bind(getItem(position))
    }
}
