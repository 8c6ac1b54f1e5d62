/*
 * Binds paged House items to VHHouseNew rows and reports the clicked row's House through
 * onItemClick. Rows are matched by houseId and redrawn when the House objects differ by equality.
 */
package com.obvitra.house.ui.house

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.House

class HouseListAdapter(
    private val onItemClick: (house: House) -> Unit
) : PagingDataAdapter<House, VHHouseNew>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean =
                oldItem.houseId == newItem.houseId

            override fun areContentsTheSame(oldItem: House, newItem: House): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHouseNew {
        return VHHouseNew(parent).apply {
            // Set here so that every row spans the list's width and sizes to its content, whatever
            // params the holder's view had before.
            itemView.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                )
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the row is no longer bound, for example while it is being
                // removed, so the click is dropped rather than passed to getItem.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position)
                // A null item is a placeholder that has not loaded yet, so there is no House to
                // report.
                if (item != null) {
                    onItemClick(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VHHouseNew, position: Int) {
        holder.bind(getItem(position))
    }
}
