/*
 * Lists PartnerId items and attaches one shared click listener to every row; the listener works
 * out which item was tapped.
 */
package com.obvitra.house.ui.my.partner

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.PartnerId

class PartnerIdAdapter(
    private val onClickListener: View.OnClickListener,
) : ListAdapter<PartnerId, VHPartnerId>(diffCallback) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPartnerId {
        return VHPartnerId(parent).also {
            // The listener is set once, when the holder is created, not on each bind, so recycled
            // rows keep it without extra work.
            it.itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHPartnerId, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PartnerId>() {
            override fun areItemsTheSame(oldItem: PartnerId, newItem: PartnerId): Boolean {
                // Items with the same taskName count as the same row, so duplicate names would be
                // merged during diffing.
                return oldItem.taskName == newItem.taskName
            }

            override fun areContentsTheSame(oldItem: PartnerId, newItem: PartnerId): Boolean {
                return oldItem == newItem
            }
        }
    }
}
