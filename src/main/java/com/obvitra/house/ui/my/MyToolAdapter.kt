/*
 * Shows a list of MyTool items in a RecyclerView, where DiffUtil compares old and new lists by
 * their text and every row sends its clicks to one shared listener.
 */
package com.obvitra.house.ui.my

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class MyToolAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<MyTool, VHMyTool>(diffCallback) {

    /**
     * The listener is set when a holder is created, not on each bind, so rebinding never replaces
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHMyTool =
        VHMyTool(parent).apply { itemView.setOnClickListener(onClickListener) }

    override fun onBindViewHolder(holder: VHMyTool, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MyTool>() {
            // Items with the same text are treated as the same row.
            override fun areItemsTheSame(oldItem: MyTool, newItem: MyTool) =
                oldItem.text == newItem.text

            override fun areContentsTheSame(oldItem: MyTool, newItem: MyTool) =
                oldItem == newItem
        }
    }
}
