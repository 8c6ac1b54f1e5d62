/*
 * Gives every history card the same offsets whatever its position, converting dp values through
 * the item view.
 */
package com.obvitra.house.ui.my.history

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

/**
 * Insets each history card 12dp from the list's sides and leaves 8dp below it; the date headers'
 * room above and below a section comes from HistorySectionDecoration, which adds to this.
 */
class HistoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The same 12dp inset on left and right keeps cards centred; the 8dp bottom gap also
        // applies to the last card.
        val inset = view.dpToPxInt(12F)
        outRect.left = inset
        outRect.right = inset
        outRect.bottom = view.dpToPxInt(8F)
    }
}
