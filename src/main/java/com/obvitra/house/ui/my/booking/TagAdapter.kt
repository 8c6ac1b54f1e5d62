/*
 * Shows tag strings as VHTag chips, writing each tag's text straight into the holder's tvTag.
 */
package com.obvitra.house.ui.my.booking

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * The tags a visitor picked in a booking's comment, one chip each.
 */
class TagAdapter : ListAdapter<String, VHTag>(diffCallback) {

    companion object {
        /**
         * Tags are compared by their text alone, so submitting the same list again changes
         * nothing, and a renamed tag is removed and then inserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VHTag(parent)

    override fun onBindViewHolder(holder: VHTag, position: Int) {
        holder.tvTag.text = getItem(position)
    }
}
