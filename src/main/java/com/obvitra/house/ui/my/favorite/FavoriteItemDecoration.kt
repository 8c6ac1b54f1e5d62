/*
 * Adds a bottom gap under every favourite card except the last, comparing the card's adapter
 * position with the state's item count.
 */
package com.obvitra.house.ui.my.favorite

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

/**
 * 8dp between favourite cards; the last card gets none, since the list's own 8dp padding already
 * ends it.
 */
class FavoriteItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A row being removed has no position; it keeps no spacing.
        if (position == RecyclerView.NO_POSITION) return
        // With 5 items, positions 0 to 3 get 8dp below them and position 4 gets none.
        if (position < state.itemCount - 1) {
            outRect.bottom = view.dpToPxInt(8F)
        }
    }
}
