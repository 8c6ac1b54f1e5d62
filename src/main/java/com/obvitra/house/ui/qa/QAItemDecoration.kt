/*
 * Adds vertical spacing between question cards by setting a top offset on every child whose
 * adapter position is above zero.
 */
package com.obvitra.house.ui.qa

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

/**
 * Spacing of the question lists: every card after the first gets an 8 dp gap above it, so the
 * list starts flush with the RecyclerView's padding. A card being removed reports NO_POSITION (-1)
 * and gets no gap.
 */
class QAItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call leaves outRect at zero, so the first card and any removed card end with no
        // offset at all.
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) > 0) {
            // Only the top is set; left, right and bottom keep the zero from the base call.
            outRect.top = view.dpToPxInt(8f)
        }
    }
}
