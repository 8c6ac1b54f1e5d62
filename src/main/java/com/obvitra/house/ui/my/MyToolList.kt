/*
 * Wraps a RecyclerView around SmallListAdapter, so callers only submit pairs of Int and String and
 * receive adapter positions back.
 */
package com.obvitra.house.ui.my

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Four-column grid of (icon, label) tools; a click gives the adapter position, which the caller
 * maps back to the list it submitted.
 */
internal class MyToolList(context: Context, onItemClick: (position: Int) -> Unit) :
    RecyclerView(context) {
    private val smallListAdapter = SmallListAdapter(onItemClick)

    init {
        // Four cells per row, filled left to right. For example, nine tools fill three rows, with
        // one cell in the last row.
        layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        adapter = smallListAdapter
        overScrollMode = OVER_SCROLL_NEVER
        // The grid sits inside the page's scrolling column and scrolls with it.
        isNestedScrollingEnabled = false
    }

    fun submitList(list: List<Pair<Int, String>>) {
        smallListAdapter.submitList(list)
    }
}
