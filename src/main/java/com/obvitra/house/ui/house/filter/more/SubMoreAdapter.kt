/*
 * Shows CrowCodeInfo options as VHSubMore rows, and ListAdapter diffs each submitted list with the
 * callback below. Every created row shares the one click listener passed in, so that listener
 * receives only the clicked view and must find the row's position and item itself.
 */
package com.obvitra.house.ui.house.filter.more

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class SubMoreAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<CrowCodeInfo, VHSubMore>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            override fun areItemsTheSame(
                oldItem: CrowCodeInfo,
                newItem: CrowCodeInfo
            ): Boolean {
                // Equal infoCode means the same entry, so a changed flag redraws the existing row
                // instead of replacing it.
                return oldItem.infoCode == newItem.infoCode
            }

            override fun areContentsTheSame(
                oldItem: CrowCodeInfo,
                newItem: CrowCodeInfo
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSubMore {
        val vh = VHSubMore(parent)
        vh.itemView.setOnClickListener(onClickListener)
        return vh
    }

    override fun onBindViewHolder(holder: VHSubMore, position: Int) {
        holder.bind(getItem(position))
    }
}
