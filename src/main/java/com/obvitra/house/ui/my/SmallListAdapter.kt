/*
 * Feeds pairs of drawable resource ID and label into a grid, binds each pair into a SmallItemView
 * and reports taps by the holder's adapter position at click time. Both diff callbacks compare
 * whole pairs with equals, so a change to either the icon or the label counts as a new item rather
 * than an update.
 */
package com.obvitra.house.ui.my

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class SmallListAdapter(private val onItemClick: (position: Int) -> Unit) :
    ListAdapter<Pair<Int, String>, VHSmall>(diffCallback) {

    companion object {
        val diffCallback =
            object : DiffUtil.ItemCallback<Pair<Int, String>>() {
                override fun areItemsTheSame(
                    oldItem: Pair<Int, String>,
                    newItem: Pair<Int, String>,
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: Pair<Int, String>,
                    newItem: Pair<Int, String>,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSmall {
        return VHSmall(parent).also {
            it.itemView.setOnClickListener { _ ->
                onItemClick(it.bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: VHSmall, position: Int) {
        // The cast requires VHSmall's item view to be a SmallItemView, and any other view throws
        // ClassCastException.
        val view = holder.itemView as SmallItemView
        val item = getItem(position)
        view.updateUI(
            item.first,
            item.second,
        )
    }
}
