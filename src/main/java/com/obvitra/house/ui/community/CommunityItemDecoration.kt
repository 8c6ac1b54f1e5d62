/*
 * Computes each card's bottom gap from its adapter position.
 */
package com.obvitra.house.ui.community

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

/**
 * Spacing of the vertical community list: 8 dp between neighbouring cards; the list's own 8 dp
 * padding gives the outer edges, so the last card gets no gap below it.
 */
class CommunityItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = parent.adapter?.itemCount ?: return
        // With 5 items, positions 0 to 3 get 8 dp below them and position 4 gets none.
        if (position < itemCount - 1) {
            outRect.bottom = view.dpToPxInt(8f)
        }
    }
}
