/*
 * Shows search-result communities in a RecyclerView using ListAdapter diffing. All rows share the
 * constructor's click listener. The clicked Community is read from the row tag, which
 * VHSearchList.bind fills in.
 */
package com.obvitra.house.ui.house.search

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.Community

class SearchListAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Community, VHSearchList>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Community>() {
            // The same id means the same row; contents are then compared by equality to decide
            // whether to rebind.
            override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSearchList {
        // The click listener is set once at creation, so recycled rows keep it and only their tag
        // changes on bind.
        return VHSearchList(parent).also { it.itemView.setOnClickListener(onClickListener) }
    }

    override fun onBindViewHolder(holder: VHSearchList, position: Int) {
        holder.bind(getItem(position))
    }
}
