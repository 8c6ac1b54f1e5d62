/*
 * Shows the sort options in a RecyclerView list. Submitted lists are diffed by infoCode to decide
 * which rows are the same and by full equality to decide whether a row needs rebinding. Every row
 * shares the one click listener passed in, so that listener must work out for itself which row was
 * tapped.
 */
package com.obvitra.house.ui.house.filter.sort

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class SortAdapter(private val onClickListener: View.OnClickListener) : ListAdapter<CrowCodeInfo, VHSort>(
    diffCallback) {

    companion object {
        /**
         * Two items count as the same row when their infoCode matches, so a changed name or
         * selected flag rebinds the row instead of removing and reinserting it.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return oldItem.infoCode == newItem.infoCode
            }

            override fun areContentsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSort {
        return VHSort(parent).apply {
            // The listener is attached once per created holder, not on each bind.
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHSort, position: Int) {
        return holder.bind(getItem(position))
    }
}
