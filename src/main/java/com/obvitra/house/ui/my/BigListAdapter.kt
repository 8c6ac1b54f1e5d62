/*
 * Feeds (drawable resource id, label) pairs to VHBig holders, whose item view is used as a
 * BigItemView. Each holder gets one click listener when it is created, and that listener reports
 * the label of the clicked item. The diff callback compares whole pairs for both item identity and
 * content.
 */
package com.obvitra.house.ui.my

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class BigListAdapter(
  private val onItemClick: (String) -> Unit,
) : ListAdapter<Pair<Int, String>, VHBig>(diffCallback) {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): VHBig {
    return VHBig(parent).also { holder ->
      holder.itemView.setOnClickListener {
        // Reads the item at click time, not bind time, so the lookup uses the current adapter
        // position. A click while that position is NO_POSITION (-1) is ignored.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
          onItemClick(getItem(position).second)
        }
      }
    }
  }

  override fun onBindViewHolder(holder: VHBig, position: Int) {
    // The cast relies on VHBig creating a BigItemView as its item view; any other view type would
    // throw ClassCastException.
    val bigItemView = holder.itemView as BigItemView
    val item = getItem(position)
    bigItemView.updateUI(item.first, item.second)
  }

  companion object {
    /**
     * Because identity is full pair equality, changing either half counts as a different item. For
     * example, going from (1, "A") to (2, "A") is handled as a removal plus an insertion, not an
     * in-place change.
     */
    val diffCallback = object : DiffUtil.ItemCallback<Pair<Int, String>>() {
      override fun areItemsTheSame(
        oldItem: Pair<Int, String>,
        newItem: Pair<Int, String>
      ): Boolean {
        return oldItem == newItem
      }

      override fun areContentsTheSame(
        oldItem: Pair<Int, String>,
        newItem: Pair<Int, String>
      ): Boolean {
        // This is reached only for pairs already found equal, so it always returns true.
        return oldItem == newItem
      }
    }
  }
}
