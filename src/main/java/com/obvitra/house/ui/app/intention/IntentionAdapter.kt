/*
 * Shows RCache entries in a RecyclerView with two row layouts, chosen by each item's viewType.
 * getItemViewType reads the item's viewType, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then passes the item to whichever of the two holder types was created. List
 * updates go through ListAdapter's diffing with diffCallback.
 */
package com.obvitra.house.ui.app.intention

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemIntention2Binding
import com.obvitra.house.databinding.ItemIntentionBinding
import jetpack.aac.remote_data_source.bean.RCache

class IntentionAdapter : ListAdapter<RCache, RecyclerView.ViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Type 1 gets the ItemIntention2 layout; any other value, including the default 0, gets
        // ItemIntention.
        return if (viewType == 1) {
            val binding = ItemIntention2Binding.inflate(layoutInflater, parent, false)
            VHIntention2(binding)
        } else {
            val binding = ItemIntentionBinding.inflate(layoutInflater, parent, false)
            VHIntention(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type stay unbound.
        if (holder is VHIntention2) {
            holder.bind(getItem(position))
        } else if (holder is VHIntention) {
            holder.bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // When this yields null, the base default of 0 is used, which selects the VHIntention
        // layout.
        return getItem(position)?.let { it.viewType } ?: super.getItemViewType(position)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<RCache>() {
            // Rows count as the same item when setId matches, so an entry whose content changes
            // but keeps its setId is updated in place.
            override fun areItemsTheSame(oldItem: RCache, newItem: RCache): Boolean {
                return oldItem.setId == newItem.setId
            }

            // RCache's equals decides whether content changed; a difference rebinds that row.
            override fun areContentsTheSame(oldItem: RCache, newItem: RCache): Boolean {
                return oldItem == newItem
            }

        }
    }
}
