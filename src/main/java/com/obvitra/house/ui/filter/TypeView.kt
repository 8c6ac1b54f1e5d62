/*
 * Builds a white filter panel with a scrolling section list and a reset/confirm bar pinned over
 * its bottom edge. updateUI stores the options and selection and passes them to the section list,
 * and confirming reports the current selection to the caller.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView

class TypeView(
    context: Context, onResetClick: () -> Unit,
    onConfirmClick: (Set<String>) -> Unit
) : FrameLayout(context) {

    private val sectionListView = SectionListView(context) {

    }
    private val resetConfirmView = ResetConfirmLayout(context, onResetClick) {
        // Hands over a copy, so later changes to selectedIndex don't reach the caller's set.
        onConfirmClick.invoke(selectedIndex.toMutableSet())
    }

    private val nestedScrollView = NestedScrollView(context)

    var selectedIndex: Set<String> = mutableSetOf()
    private var list = emptyList<Pair<String, String>>()
    private var payload = emptyMap<String, List<Pair<String, String>>>()

    init {
        nestedScrollView.addView(sectionListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(nestedScrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(resetConfirmView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        background = ColorDrawable(Color.WHITE)
        // Bottom padding tracks the bar's height after each layout, so the last rows can scroll
        // clear of the overlaid bar.
        resetConfirmView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            nestedScrollView.setPadding(nestedScrollView.paddingLeft, nestedScrollView.paddingTop, nestedScrollView.paddingRight, view.height)
        }
    }

    fun updateUI(list: List<Pair<String, String>>, payload: Map<String, List<Pair<String, String>>> , selectedIndex: Set<String>){
        // An empty list keeps the previous data and selection.
        if(list.isNullOrEmpty()) return
        this.list = list
        this.payload = payload
        // The section list receives this same copied instance.
        this.selectedIndex = selectedIndex.toMutableSet()
        sectionListView.updateUI(list, payload, this.selectedIndex)
    }
}
