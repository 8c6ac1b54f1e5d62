/*
 * Shows a list of My items in a RecyclerView, where DiffUtil compares old and new lists by title
 * and every row sends its clicks to the same shared listener.
 */
package com.obvitra.house.ui.my

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class MyAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<My, VHMy>(diffCallback) {

    /**
     * The listener is attached once when a holder is created rather than on each bind, so recycled
     * holders keep it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHMy =
        VHMy(parent).apply { itemView.setOnClickListener(onClickListener) }

    override fun onBindViewHolder(holder: VHMy, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<My>() {
            // Rows with equal titles count as the same item.
            override fun areItemsTheSame(oldItem: My, newItem: My) =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: My, newItem: My) =
                oldItem == newItem
        }
    }
}
