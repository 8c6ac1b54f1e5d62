/*
 * Shows a vertical RecyclerView of House rows, with an EmptyView centered above it. updateUI sends
 * a new list to the adapter and switches the empty view on or off.
 */
package com.obvitra.house.ui.my.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.components.EmptyView

import jetpack.aac.remote_data_source.bean.House

@SuppressLint("ViewConstructor")
internal class HistoryPageView(context: Context, rvId: Int, onItemClick: (House) -> Unit, type: String) :
  FrameLayout(context) {

  private val historyListAdapter = HistoryListAdapter(
    onItemClick,
    type
  )

  private val recyclerView = RecyclerView(context)
  private val emptyLayout = EmptyView(context)

  init {
    addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    // It is added after the RecyclerView so it draws on top, centered in the frame.
    addView(emptyLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    // The id comes from the caller, so each page can give its list its own id.
    recyclerView.id = rvId
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    recyclerView.adapter = historyListAdapter
    recyclerView.addItemDecoration(HistoryItemDecoration())
    recyclerView.addItemDecoration(HistorySectionDecoration())
  }

  fun updateUI(list: List<House>) {
    historyListAdapter.submitList(list)
    // The empty view appears only for an empty list and is removed from layout otherwise.
    emptyLayout.visibility = if (list.isEmpty()) VISIBLE else GONE
  }
}
