/*
 * Stacks a scrollable SectionListView under a ResetConfirmLayout pinned to the bottom, and keeps a
 * map from section id to the set of chosen items. Item clicks write into that map, updateUI
 * replaces it with a copy of the caller's selection, confirm hands out a read-only copy and reset
 * reports an empty map.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView

class MoreView(
    context: Context,
    onResetClick: (Map<String, Set<String>>) -> Unit,
    onConfirmClick: (Map<String, Set<String>>) -> Unit
) : FrameLayout(context) {

    private val sectionListView: SectionListView
    private val resetConfirmView: ResetConfirmLayout
    private val nestedScrollView: NestedScrollView

    init {
        // Each click overwrites the whole set stored for its section id; the lambda reads cache
        // only when invoked, by which time the property declared below init has been initialised.
        sectionListView = SectionListView(
            context = context,
            onItemClick = { setId, selectedSet -> cache[setId] = selectedSet }
        )
        // Confirm passes cache.toMap(), so later clicks do not alter the map the caller already
        // received.
        resetConfirmView =
            ResetConfirmLayout(
                context = context,
                onResetClick = { onResetClick.invoke(emptyMap()) },
                onConfirmClick = { onConfirmClick.invoke(cache.toMap()) }
            )
        nestedScrollView = NestedScrollView(context)
        nestedScrollView.addView(sectionListView, LayoutParams(-1, -2))
        addView(nestedScrollView, LayoutParams(-1, -2))
        addView(resetConfirmView, LayoutParams(-1, -2, Gravity.BOTTOM))
        background = ColorDrawable(Color.WHITE)
        // Keep the scrolled content clear of the buttons pinned at the bottom
        resetConfirmView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val nestedScrollView = nestedScrollView
            nestedScrollView.setPadding(
                nestedScrollView.paddingLeft,
                nestedScrollView.paddingTop,
                nestedScrollView.paddingRight,
                view.height
            )
        }
    }

    private var cache = mutableMapOf<String, Set<String>>()

    fun updateUI(list: List<Triple<String, String, List<Pair<String, String>>>>, selectedMap: Map<String, Set<String>>) {
        // An empty list leaves both the cache and the section list as they were.
        if (list.isEmpty()) return
        cache = selectedMap.toMutableMap()
        sectionListView.updateUI(list, selectedMap)
    }
}
