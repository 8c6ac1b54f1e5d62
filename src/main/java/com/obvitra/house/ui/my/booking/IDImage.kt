/*
 * Spaces the items of a horizontal image row with a fixed gap, converted to pixels once when the
 * decoration is created.
 */
package com.obvitra.house.ui.my.booking

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * 8dp between the comment's thumbnails in their horizontal row; the first one starts flush.
 */
class IDImage : RecyclerView.ItemDecoration() {
    private val dp8 = SizeUtils.dp2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1) get no offset, so a gap is added only before each later
        // item.
        if (position > 0) outRect.left = dp8
    }
}
