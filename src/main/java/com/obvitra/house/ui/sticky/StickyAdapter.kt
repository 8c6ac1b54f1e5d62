/*
 * Feeds a list of strings to VHSticky rows through ListAdapter, which diffs each submitted list
 * and updates only the changed rows.
 */
package com.obvitra.house.ui.sticky

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * The sticky-header demo's list: one VHSticky row per string; VHSticky tags the row with its
 * string, which StickyItemDecoration reads for the group starts and the header text.
 */
class StickyAdapter : ListAdapter<String, VHSticky>(diffCallback) {

    companion object {
        /**
         * A string is its own identity, so both checks are plain equality; duplicate strings count
         * as the same item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSticky = VHSticky(parent)

    override fun onBindViewHolder(holder: VHSticky, position: Int) {
        holder.bind(getItem(position))
    }
}
