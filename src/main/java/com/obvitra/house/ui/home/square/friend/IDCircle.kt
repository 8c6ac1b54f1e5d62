/*
 * Adds spacing around VHCircle rows in a staggered grid and leaves every other row without
 * offsets. Each outer edge gets the wider gap and each inner edge the narrower one, so two
 * neighbouring columns form a gutter as wide as the outer margins.
 */
package com.obvitra.house.ui.home.square.friend

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.SizeUtils

class IDCircle : RecyclerView.ItemDecoration() {
    var dp16 = SizeUtils.dp2px(16F)
    var dp10 = SizeUtils.dp2px(10F)
    var dp5 = SizeUtils.dp2px(5F)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder: RecyclerView.ViewHolder? = parent.findContainingViewHolder(view)
        if (viewHolder is VHCircle) {
            val layoutManager = parent.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                val spanCount = layoutManager.spanCount
                (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                    // Example with spanCount 2: a left-column item (spanIndex 0) gets left dp10
                    // and right dp5, and a right-column item (1) gets dp5 and dp10, so the columns
                    // meet dp5+dp5 apart. Any other span index keeps zero side offsets.
                    when (it.spanIndex % spanCount) {
                        0 -> {
                            outRect.left = dp10
                            outRect.right = dp5
                        }
                        1 -> {
                            outRect.left = dp5
                            outRect.right = dp10
                        }
                    }
                }
            }
            // Vertical gaps apply even without a staggered grid, so stacked circle rows end up
            // dp10 apart.
            outRect.top = dp5
            outRect.bottom = dp5
        }
    }
}
