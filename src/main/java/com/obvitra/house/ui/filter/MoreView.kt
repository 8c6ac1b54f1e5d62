/*
 * Shows a scrolling list of option sections above a bottom reset/confirm bar and reports the
 * selected keys on confirm. updateUI stores the section titles, the payload map of options for
 * each section key and a copy of the selection. It then hands them to SectionListView, which
 * builds one section for each list entry.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView

class MoreView(context: Context, onResetClick: () -> Unit, onConfirmClick: (Set<String>) -> Unit) :
    FrameLayout(context) {
    private val sectionListView = SectionListView(
        context
    ) { }
    private val resetConfirmView = ResetConfirmLayout(
        context,
        onResetClick
    ) {
        // Sends a copy, so the receiver cannot change selectedIndex.
        onConfirmClick(selectedIndex.toMutableSet())
    }
    private val nestedScrollView = NestedScrollView(context)

    var selectedIndex = mutableSetOf<String>()
        private set
    private var list = listOf<Pair<String, String>>()
    private var map = mapOf<String, List<Pair<String, String>>>()

    init {
        this.nestedScrollView.addView(sectionListView, LayoutParams(-1, -2))
        this.addView(nestedScrollView, LayoutParams(-1, -2))
        this.addView(resetConfirmView, LayoutParams(-1, -2, Gravity.BOTTOM))
        this.background = ColorDrawable(Color.WHITE)
        // Pads the bottom of the scroll view by the bar's height, so the last section can scroll
        // clear of the bar.
        resetConfirmView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            nestedScrollView.setPadding(
                nestedScrollView.paddingLeft,
                nestedScrollView.paddingTop,
                nestedScrollView.paddingRight,
                v.height
            )
        }
    }

    fun updateUI(
        list: List<Pair<String, String>>,
        payload: Map<String, List<Pair<String, String>>>,
        selectedIndex: Set<String>
    ) {
        // Empty input keeps the previous sections and selection.
        if (list.isEmpty()) {
            return
        }
        this.list = list
        this.map = payload
        this.selectedIndex = selectedIndex.toMutableSet()
        sectionListView.updateUI(list, payload, this.selectedIndex)
    }

}
