/*
 * Stacks a title over a vertical four-column grid backed by BigListAdapter, with 16dp padding
 * above and below. updateUI sets the title right away and submits the items to the adapter, where
 * the diff runs before the grid changes.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

internal class BigView(context: Context, onItemClick: (String) -> Unit) :
  LinearLayout(context) {
  private val bigListAdapter = BigListAdapter(onItemClick)
  private val tvTitle = TitleTextView(context)
  private val recyclerView = RecyclerView(context).apply {
    // There are four spans per row, so six items form a full row of four and then a row of two.
    layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    adapter = bigListAdapter
    // The grid draws no overscroll glow at its edges.
    overScrollMode = View.OVER_SCROLL_NEVER
  }

  init {
    addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    addView(recyclerView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

    // The cast is valid only because addView has already attached the title's LinearLayout params.
    // Reassigning them applies the 16dp side margins.
    tvTitle.layoutParams = (tvTitle.layoutParams as MarginLayoutParams).also {
      it.leftMargin = dpToPxInt(16f)
      it.rightMargin = dpToPxInt(16f)
    }

    orientation = VERTICAL
    // The padding is 16dp at the top and bottom, and the left and right keep their current values.
    setPadding(paddingLeft, dpToPxInt(16f), paddingRight, dpToPxInt(16f))
  }

  fun updateUI(title: String, list: List<Pair<Int, String>>) {
    tvTitle.text = title
    // ListAdapter ignores a resubmission of the same list instance. A new list is diffed off the
    // main thread and applied later, so the grid may briefly lag behind the title.
    bigListAdapter.submitList(list)
  }
}
