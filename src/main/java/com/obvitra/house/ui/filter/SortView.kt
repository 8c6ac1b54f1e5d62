/*
 * Hosts a scrollable sort-option list with a reset/confirm bar pinned over its bottom edge. The
 * list's click callback and updateUI both write selectedIndex, and confirming hands the latest
 * value to onConfirmClick.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView

internal class SortView(context: Context, onResetClick: () -> Unit, onConfirmClick: (index: Int) -> Unit) : FrameLayout(context) {
    private val sortListView: SortListView = SortListView(context) {
        selectedIndex = it
    }
    private val resetConfirmView: ResetConfirmLayout = ResetConfirmLayout(context, { onResetClick() }, { onConfirmClick(selectedIndex) })
    private val nestedScrollView: NestedScrollView = NestedScrollView(context)
    private var currentList: List<Pair<String, String>> = emptyList()
    /**
     * Starts at -1, so confirming before any updateUI call or list click passes -1 to
     * onConfirmClick.
     */
    private var selectedIndex = -1
    init {
        nestedScrollView.addView(sortListView, LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT))
        addView(nestedScrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added after the scroll view, so FrameLayout draws the bar on top of the list at the
        // bottom edge.
        addView(resetConfirmView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        background = ColorDrawable(Color.WHITE)
        // Keep the list content clear of the bottom reset/confirm bar
        resetConfirmView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            nestedScrollView.setPadding(nestedScrollView.paddingLeft,nestedScrollView.paddingTop,nestedScrollView.paddingRight, v.height)
        }
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: Int) {
        // An empty list is ignored outright, leaving the previous rows and the stored selection
        // untouched.
        if (list.isEmpty()) return
        sortListView.updateUI(list, selectedIndex)
        currentList = list
        this.selectedIndex = selectedIndex
    }

}
