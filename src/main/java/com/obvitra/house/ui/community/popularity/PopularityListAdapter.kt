/*
 * Adapts paged Community items to VHPopularity holders, makes each row full width and clickable,
 * and passes the item under a tapped row to onItemClick.
 */
package com.obvitra.house.ui.community.popularity

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.Community

class PopularityListAdapter(private val onItemClick: (item: Community) -> Unit) : PagingDataAdapter<Community, VHPopularity>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Community>() {
            // Two items count as the same row when either id or communityId matches; contents are
            // compared with ==, so any differing field causes a rebind.
            override fun areItemsTheSame(oldItem: Community, newItem: Community) = oldItem.id == newItem.id || oldItem.communityId == newItem.communityId

            override fun areContentsTheSame(oldItem: Community, newItem: Community) = oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPopularity {
        val popularity = VHPopularity(parent)
        popularity.itemView.apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnClickListener {
                // bindingAdapterPosition can be NO_POSITION while an update is in progress, so
                // a click made then is ignored.
                val position = popularity.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // getItem returns null for a placeholder that has not loaded yet, and a click on
                // one is dropped.
                getItem(position)?.let {
                    onItemClick(it)
                }
            }
        }
        return popularity
    }

    override fun onBindViewHolder(holder: VHPopularity, position: Int) {
        // getItem may also return null here, so bind receives a nullable item.
        holder.bind(getItem(position))
    }
}
