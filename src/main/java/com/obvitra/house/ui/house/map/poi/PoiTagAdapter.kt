/*
 * A ListAdapter of plain strings, where each string becomes one VHPoiTag. The diff treats two
 * equal strings as the same, unchanged item.
 */
package com.obvitra.house.ui.house.map.poi

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * The tags of the chosen place (its detail's ";"-separated tag text), one chip each.
 */
class PoiTagAdapter : ListAdapter<String, VHPoiTag>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            // Identity and content are both plain string equality, so two tags with the same text
            // look alike to the diff.
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPoiTag = VHPoiTag(parent)

    override fun onBindViewHolder(holder: VHPoiTag, position: Int) {
        holder.bind(getItem(position))
    }
}
