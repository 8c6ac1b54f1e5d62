/*
 * Adds vertical spacing to house, banner and news cards in a two-column staggered grid and nudges
 * each card's content toward the middle gap.
 */
package com.obvitra.house.ui.home

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RecommendItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val vh = parent.findContainingViewHolder(view)
        if (vh !is VHHomeHouse && vh !is VHHomeBanner && vh !is VHHomeNews) return
        // Spacing scales with screen width against a 375-wide baseline: a 1080-pixel-wide screen
        // gives 4 * 1080 / 375 = 11.52, truncated to 11 pixels above and below.
        val value = (4f * parent.context.resources.displayMetrics.widthPixels / 375f).toInt()
        outRect.set(0, value, 0, value)
        val childParams = (view as? ViewGroup)?.getChildAt(0)?.layoutParams
        // Bias is set only when the item's first child sits in a ConstraintLayout; other layouts
        // still get the vertical offsets but no bias.
        when (val params =
            if (childParams is ConstraintLayout.LayoutParams) childParams else return)
        {
            else -> {
                val p = view.layoutParams
                if (p is StaggeredGridLayoutManager.LayoutParams) {
                    // Shift the content of each column towards the gap between the two columns
                    when (p.spanIndex) {
                        0 -> params.horizontalBias = 8f / 11f
                        1 -> params.horizontalBias = 3f / 11f
                    }
                }
            }
        }
    }
}
