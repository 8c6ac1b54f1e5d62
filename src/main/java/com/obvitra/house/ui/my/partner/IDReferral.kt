/*
 * Puts fixed pixel insets around each partner-list row. The dp values are converted once, when the
 * decoration is built. Only adapter position 0 gets the extra top inset; a row being removed
 * reports NO_POSITION and gets none.
 */
package com.obvitra.house.ui.my.partner

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * The partner page's list rows: 16dp from the sides and 10dp apart, with 10dp above the first.
 */
class IDReferral : RecyclerView.ItemDecoration() {
    private val dp10 = SizeUtils.dp2px(10f)
    private val dp16 = SizeUtils.dp2px(16f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = dp16
        outRect.right = dp16
        outRect.bottom = dp10
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = dp10
    }
}
