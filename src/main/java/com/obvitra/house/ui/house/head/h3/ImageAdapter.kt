/*
 * Shows a list of BannerInfo as VHImage rows, diffs updates by equality and passes the tapped
 * row's current item to onItemClick.
 */
package com.obvitra.house.ui.house.head.h3

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.BannerInfo

class ImageAdapter(
    private val onItemClick: (BannerInfo) -> Unit
) : ListAdapter<BannerInfo, VHImage>(diffCallback) {

    companion object {
        /**
         * Both checks use equals, so an item whose equals result changes counts as a different
         * item and is removed and inserted rather than rebound in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<BannerInfo>() {
            override fun areItemsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHImage {
        return VHImage(parent).apply {
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so taps
                // after list changes reach the right item. NO_POSITION means the row has no
                // adapter position.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let { onItemClick(it) }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VHImage, position: Int) {
        holder.bind(getItem(position))
    }
}
