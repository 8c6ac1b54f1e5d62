/*
 * Lists image URLs, creating a VHImage for each cell and handing it the URL at that position.
 */
package com.obvitra.house.ui.my.booking

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * The photos attached to a booking's comment, as thumbnails by their URLs.
 */
class ImageAdapter : ListAdapter<String, VHImage>(diffCallback) {

    companion object {
        /**
         * A URL is both the item's identity and its content, so equal strings count as the same
         * unchanged item, and a changed URL diffs as a removal plus an insertion.
         */
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VHImage(parent)

    override fun onBindViewHolder(holder: VHImage, position: Int) {
        holder.bind(getItem(position))
    }
}
