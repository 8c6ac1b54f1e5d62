/*
 * Lists search-history communities in a RecyclerView. ListAdapter diffs each submitted list with
 * the shared callback. Every row uses the one click listener given to the constructor. The holder
 * stores its Community in the row tag so that listener can tell which entry was tapped.
 */
package com.obvitra.house.ui.house.search

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.Community

class SearchHistoryAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Community, VHSearchHistory>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Community>() {
            // Rows count as the same entry when ids match, so an edited community animates in
            // place instead of being removed and re-added.
            override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSearchHistory {
        // The listener is attached once per created holder, not per bind; the clicked item is
        // found through the tag that VHSearchHistory.bind sets.
        return VHSearchHistory(parent).also { it.itemView.setOnClickListener(onClickListener) }
    }

    override fun onBindViewHolder(holder: VHSearchHistory, position: Int) {
        holder.bind(getItem(position))
    }

}
