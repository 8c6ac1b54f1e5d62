/*
 * Lists browsed houses using the favorite row holder. DiffUtil matches rows by houseId and
 * compares their contents with equality, and every row sends its clicks to one shared listener.
 */
package com.obvitra.house.ui.my.history

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.obvitra.house.ui.my.favorite.VHFavorite

import jetpack.aac.remote_data_source.bean.House

class BrowsedHistoryAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<House, VHFavorite>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHFavorite =
        VHFavorite(parent).apply { itemView.setOnClickListener(onClickListener) }

    override fun onBindViewHolder(holder: VHFavorite, position: Int) {
        holder.bind(getItem(position))
        // This runs after bind on every position, so the delete control inside the reused favorite
        // row stays hidden even when a holder is recycled.
        holder.binding.tvDelete.isVisible = false
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<House>() {
            override fun areItemsTheSame(oldItem: House, newItem: House): Boolean =
                oldItem.houseId == newItem.houseId

            override fun areContentsTheSame(oldItem: House, newItem: House) =
                oldItem == newItem
        }
    }
}
