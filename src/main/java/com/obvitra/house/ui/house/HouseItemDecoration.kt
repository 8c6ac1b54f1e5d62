/*
 * Applies top offsets in a RecyclerView whose rows include VHHouseNew cards.
 */
package com.obvitra.house.ui.house

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

/**
 * Spacing of the house cards made by [HouseListAdapter]: every card after the first gets an 8dp gap
 * above it, so the first card sits directly against the list padding.
 */
class HouseItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder = parent.findContainingViewHolder(view)
        // Other row types, and the first position even when it is a card, keep the zero offsets
        // set by super.
        if (viewHolder is VHHouseNew && parent.getChildAdapterPosition(view) > 0) {
            outRect.top = view.dpToPxInt(8f)
        }
    }
}
