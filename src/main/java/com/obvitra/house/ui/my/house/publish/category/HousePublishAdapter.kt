/*
 * Lists items that are each a triple of three strings, handing each one to a VHHousePublish
 * holder. Every holder gets the same click listener once, when it is created. The diff callback
 * compares whole triples for both identity and content, so a change to any one string is treated
 * as a different item.
 */
package com.obvitra.house.ui.my.house.publish.category

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class HousePublishAdapter(
    private val onClickListener: View.OnClickListener,
) : ListAdapter<Triple<String, String, String>, VHHousePublish>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHousePublish {
        return VHHousePublish(parent).apply {
            // Attached once per holder rather than on each bind, so the listener has to work out
            // which item was clicked from the view it receives.
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHHousePublish, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Triple<String, String, String>>() {
            override fun areItemsTheSame(
                oldItem: Triple<String, String, String>,
                newItem: Triple<String, String, String>
            ): Boolean {
                // Identity is full equality, so ("a","b","c") and ("a","b","d") count as different
                // items and are shown as a removal plus an insertion.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Triple<String, String, String>,
                newItem: Triple<String, String, String>
            ): Boolean {
                // This is only called after areItemsTheSame returned true, so it always returns
                // true.
                return oldItem == newItem
            }
        }
    }
}
