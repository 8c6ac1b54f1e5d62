/*
 * Feeds RCache entries into VHMore rows through a ListAdapter. Unlike the district adapters, it
 * uses setId rather than id as row identity, and it attaches no click listener when it creates
 * holders.
 */
package com.obvitra.house.ui.house.filter.more

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.RCache

class MoreAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<RCache, VHMore>(diffCallback) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<RCache> =
            object : DiffUtil.ItemCallback<RCache>() {
                override fun areItemsTheSame(oldItem: RCache, newItem: RCache): Boolean {
                    // Two entries with the same setId count as one row, even when their other
                    // fields differ.
                    return oldItem.setId == newItem.setId
                }

                override fun areContentsTheSame(oldItem: RCache, newItem: RCache): Boolean {
                    // Once entries are paired by setId, equals decides whether that row has to be
                    // bound again.
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHMore {
        return VHMore(parent)
    }

    override fun onBindViewHolder(holder: VHMore, position: Int) {
        holder.bind(getItem(position))
    }
}
