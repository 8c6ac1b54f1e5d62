/*
 * Gives every grid card the same offset on all four sides, so offsets of neighbouring cards add up
 * between them while the outer edges get a single offset.
 */
package com.obvitra.house.ui.square

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

/**
 * Spacing of the two-column post grids: each card gets 4 dp on every side. With the lists' 8 dp
 * padding that makes 12 dp at the outer edges and 8 dp between the columns and between the rows.
 */
class SquareItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val space = view.dpToPxInt(4f)
        // Every side is overwritten on each call, so the result does not depend on what the base
        // call left.
        outRect.set(space, space, space, space)
    }
}
