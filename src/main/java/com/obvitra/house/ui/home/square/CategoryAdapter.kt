/*
 * Shows BannerInfo items as category cells in a RecyclerView, diffing each submitted list against
 * the previous one so only changed rows are rebound. Every item view shares one click listener
 * supplied by the caller.
 */
package com.obvitra.house.ui.home.square

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.BannerInfo

class CategoryAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<BannerInfo, VHCategory>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCategory {
        val vh = VHCategory(parent)
        // The listener is attached once per holder, not per bind, and receives only the clicked
        // View, not the BannerInfo.
        vh.itemView.setOnClickListener(onClickListener)
        return vh
    }

    override fun onBindViewHolder(holder: VHCategory, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<BannerInfo> = object : DiffUtil.ItemCallback<BannerInfo>() {
            override fun areItemsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                // Identity and content both use equals, so an item whose fields change is treated
                // as removed and re-added rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
