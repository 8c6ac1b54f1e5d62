/*
 * Lists Community search results through a ListAdapter; every row's item view gets the one click
 * listener supplied by the caller, which can read the row's Community from the view's tag.
 */
package com.obvitra.house.ui.house.search.detail

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.Community

class CommunityListAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Community, VHCommunity>(diffCallback) {

    companion object {

        /**
         * Both checks return false, so each submitList makes DiffUtil treat all rows as replaced
         * and rebind them.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Community>() {

            override fun areContentsTheSame(oldItem: Community, newItem: Community) = false

            override fun areItemsTheSame(oldItem: Community, newItem: Community) = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCommunity {
        return VHCommunity(parent).apply {
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHCommunity, position: Int) {
        holder.bind(getItem(position))
    }
}
