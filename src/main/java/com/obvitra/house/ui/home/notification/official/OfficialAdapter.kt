/*
 * Turns paged Notice data into VHOfficial rows. The paging library compares incoming pages using
 * diffCallback. onCreateViewHolder gives every new row the same click listener, and
 * onBindViewHolder passes the item at a position to the holder's bind.
 */
package com.obvitra.house.ui.home.notification.official

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Notice

class OfficialAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Notice, VHOfficial>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Notice>() {
            // Rows count as the same item when their ids match. A notice whose fields change but
            // whose id stays the same is rebound in place instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHOfficial {
        return VHOfficial(parent).apply {
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHOfficial, position: Int) {
        holder.bind(getItem(position))
    }

}
