/*
 * Pages House favorites into VHFavorite holders. DiffUtil treats two items as the same entry when
 * their houseId matches, and as unchanged only when the whole objects are equal. One long-click
 * listener and one click listener are shared by every holder.
 */
package com.obvitra.house.ui.my.favorite

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.House

class FavoriteAdapter(private val onLongClickListener: View.OnLongClickListener,
                      private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<House,VHFavorite>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem.houseId == newItem.houseId
            }

            override fun areContentsTheSame(oldItem: House, newItem: House): Boolean {
                return oldItem == newItem
            }
        }
    }
    /**
     * Listeners are attached once when the holder is created, not on every bind. Because the root,
     * delete, un-collect text and un-collect layout all share one click listener, that listener
     * has to tell them apart by the View it receives.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHFavorite {
        return VHFavorite(parent).apply {
            binding.root.setOnLongClickListener(onLongClickListener)
            binding.root.setOnClickListener(onClickListener)
            binding.tvDelete.setOnClickListener(onClickListener)
            binding.tvUnCollect.setOnClickListener(onClickListener)
            binding.layoutUnCollect.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHFavorite, position: Int) {
        // PagingDataAdapter.getItem can return null for positions whose page has not loaded yet
        // when placeholders are enabled.
        holder.bind(getItem(position))
    }
}
