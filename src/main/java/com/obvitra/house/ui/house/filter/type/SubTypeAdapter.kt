/*
 * Shows CrowCodeInfo options in a RecyclerView list, creating a VHSubType row for each item and
 * binding it to the item at its position. Every row shares the one click listener passed in. List
 * updates are diffed by infoCode for identity and by equals for content, so a new list only
 * rebinds rows whose item changed.
 */
package com.obvitra.house.ui.house.filter.type

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class SubTypeAdapter(private val onClickListener: View.OnClickListener) : ListAdapter<CrowCodeInfo, VHSubType>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSubType {

        return VHSubType(parent).run {
            // Set once when the holder is created, not on each bind, so recycled rows keep the
            // listener.
            itemView.setOnClickListener(onClickListener)

            return@run this
        }
    }

    override fun onBindViewHolder(holder: VHSubType, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<CrowCodeInfo> = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return oldItem.infoCode == newItem.infoCode
            }

            override fun areContentsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return oldItem == newItem
            }

        }
    }
}
