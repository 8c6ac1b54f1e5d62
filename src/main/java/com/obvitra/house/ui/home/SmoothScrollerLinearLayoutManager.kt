/*
 * Linear layout manager whose smooth scrolls all reuse one HotLinearSmoothScroller, setting its
 * position and target position to the requested index before each start.
 */
package com.obvitra.house.ui.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollerLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private val smoothScroller = HotLinearSmoothScroller(context, this)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        smoothScroller.position= position
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
