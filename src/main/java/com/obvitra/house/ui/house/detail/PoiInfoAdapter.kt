/*
 * Binds a list of PoiModel items to VHPoiInfo holders, letting ListAdapter compute the differences
 * between submitted lists.
 */
package com.obvitra.house.ui.house.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PoiInfoAdapter : ListAdapter<PoiModel, VHPoiInfo>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PoiModel>() {
            // Identity uses full data-class equality, so an item whose icon or text changes counts
            // as removed and inserted, never as changed in place.
            override fun areItemsTheSame(oldItem: PoiModel, newItem: PoiModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PoiModel, newItem: PoiModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPoiInfo {
        return VHPoiInfo(parent)
    }

    override fun onBindViewHolder(holder: VHPoiInfo, position: Int) {
        holder.bind(getItem(position))
    }
}
