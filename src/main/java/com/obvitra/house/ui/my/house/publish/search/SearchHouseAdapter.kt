/*
 * Feeds paged Community search results into a list, one VHSearchHouse per row, and hands every row
 * tap to the single listener given by the caller.
 */
package com.obvitra.house.ui.my.house.publish.search

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.Community

class SearchHouseAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<Community, VHSearchHouse>(diffCallback = diffCallback) {

    override fun onBindViewHolder(holder: VHSearchHouse, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSearchHouse =
        VHSearchHouse(parent).apply {
            // One listener serves every row; it can read the tapped Community from the view's tag,
            // which bind sets.
            itemView.setOnClickListener(onClickListener)
        }

    companion object {
        /**
         * Rows count as the same item when communityId matches, and are redrawn only when equals
         * reports a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Community>() {
            override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean =
                oldItem.communityId == newItem.communityId

            override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean =
                oldItem == newItem

        }
    }

}
