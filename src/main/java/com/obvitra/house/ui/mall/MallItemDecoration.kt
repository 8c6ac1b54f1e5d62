/*
 * Spaces the mall grid by padding item views, leaving outRect as the superclass sets it. Header
 * rows get fixed side and top padding. Goods cells get padding from their column and row in a
 * GridLayoutManager, and hasHeader shifts the row numbering so that goods start below the header.
 */
package com.obvitra.house.ui.mall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

class MallItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Set true when span group 0 is a header row, so that the first goods row is counted as group
     * 1.
     */
    var hasHeader = false
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        when (parent.findContainingViewHolder(view)) {
            is VHMallHeader -> {
                view.setPadding(
                    view.dpToPxInt(12f),
                    view.dpToPxInt(8f),
                    view.dpToPxInt(12f),
                    view.paddingBottom
                )
            }

            is VHGoods -> {
                getItemOffsetsForGoods(outRect, view, parent, state)
            }
        }
    }

    private fun getItemOffsetsForGoods(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (parent.layoutManager as? GridLayoutManager)
            ?: return
        val itemCount = parent.adapter?.itemCount ?: return
        val vh = parent.findContainingViewHolder(view) ?: return
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val sl = (parent.layoutManager as GridLayoutManager).spanSizeLookup
        val spanIndex = layoutParams.spanIndex
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        // Span groups are grid rows: this gives the item's row, and the last item's row plus one
        // gives the row count.
        val spanGroupIndex = sl.getSpanGroupIndex(vh.bindingAdapterPosition, spanCount)
        val spanGroupCount = sl.getSpanGroupIndex(itemCount - 1, spanCount) + 1
        // Outer columns get 12 dp on their outer edge and 4.5 dp inside, so neighbouring cells
        // leave a 9 dp gap; with spanCount 2, column 0 gets left 12 and right 4.5, and column 1
        // gets left 4.5 and right 12.
        val left = when (spanIndex) {
            0 -> view.dpToPxInt(12f)
            in 0 until spanCount -> view.dpToPxInt(4.5f)
            else -> 0
        }
        val right = when (spanIndex) {
            spanCount - 1 -> view.dpToPxInt(12f)
            in 0 until spanCount -> view.dpToPxInt(4.5f)
            else -> 0
        }
        // With a header and 4 rows, goods rows 1 to 3 get tops of 12, 4, 4 and bottoms of 4, 4,
        // 12, so the outer rows have 12 dp at the grid's edges.
        val top = if (hasHeader) {
            when (spanGroupIndex) {
                1 -> view.dpToPxInt(12f)
                in 1 until spanGroupCount -> view.dpToPxInt(4f)
                else -> view.dpToPxInt(0f)
            }
        } else {
            when (spanGroupIndex) {
                0 -> view.dpToPxInt(12f)
                in 0 until spanGroupCount -> view.dpToPxInt(4f)
                else -> view.dpToPxInt(0f)
            }
        }
        val bottom = if (hasHeader) {
            when (spanGroupIndex) {
                spanGroupCount - 1 -> view.dpToPxInt(12f)
                in 1 until spanGroupCount -> view.dpToPxInt(4f)
                else -> view.dpToPxInt(0f)
            }
        } else {
            when (spanGroupIndex) {
                spanGroupCount - 1 -> view.dpToPxInt(12f)
                in 0 until spanGroupCount -> view.dpToPxInt(4f)
                else -> view.dpToPxInt(0f)
            }
        }
        view.setPadding(left, top, right, bottom)
    }
}
