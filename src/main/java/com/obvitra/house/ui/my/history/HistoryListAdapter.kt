/*
 * Shows a list of House items in RecyclerView rows built by VHHistory. Each row is drawn with the
 * given type string and reports clicks through onItemClick.
 */
package com.obvitra.house.ui.my.history

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import jetpack.aac.remote_data_source.bean.House

class HistoryListAdapter(
  private val onItemClick: (House) -> Unit,
  private val type: String,
) : ListAdapter<House, VHHistory>(diffCallback) {
  companion object {
    /**
     * Rows are matched by houseId. Their contents are compared with House equality, so submitList
     * only rebinds rows whose data changed.
     */
    val diffCallback = object : DiffUtil.ItemCallback<House>() {
      override fun areItemsTheSame(oldItem: House, newItem: House): Boolean {
        return oldItem.houseId == newItem.houseId
      }

      override fun areContentsTheSame(oldItem: House, newItem: House): Boolean {
        return oldItem == newItem
      }
    }
  }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHistory {
    val holder = VHHistory(parent)
    holder.itemView.layoutParams =
      RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    holder.itemView.setOnClickListener {
      // The adapter position is read when the click happens, not when the row is created, because
      // rows are recycled and moved.
      val position = holder.bindingAdapterPosition
      // NO_POSITION means the row is being removed or the list is not yet laid out, so there is no
      // item to report.
      if (position == RecyclerView.NO_POSITION) return@setOnClickListener
      getItem(position)?.let { house ->
        onItemClick(house)
      }
    }
    return holder
  }

  override fun onBindViewHolder(holder: VHHistory, position: Int) {
    // Every row in this adapter uses the same type code, passed in once when the adapter is built.
    holder.bind(getItem(position), type)
  }
}
