/*
 * Supplies per-item spacing for the home staggered grid and chooses it by view holder type. The
 * header gets none, the footer gets fixed vertical space, and house, banner and news cards get
 * column-aware gaps. The footer and the cards are also shifted up 36dp, which moves where they
 * draw but not where they are laid out.
 */
package com.obvitra.house.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        when (parent.findContainingViewHolder(view)) {
            is VHHeader -> {}
            is VHFooter -> {
                outRect.set(0, view.dpToPxInt(24f), 0, view.dpToPxInt(40f))
                // translationY is set on each offset pass, and the header gets none here, so the
                // items below draw over its lower 36dp.
                view.translationY = -view.dpToPx(36f)
            }
            is VHHouse, is VHBanner, is VHNews -> {
                getItemOffsetsForGoods(outRect, view, parent, state)
                view.translationY = -view.dpToPx(36f)
            }
            else -> outRect.setEmpty()
        }
    }

    private fun getItemOffsetsForGoods(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = (parent.layoutManager as? StaggeredGridLayoutManager) ?: return
        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanIndex = layoutParams.spanIndex
        val spanCount = layoutManager.spanCount
        // With spanCount 2, span 0 gets 12dp on the left and 4.5dp on the right, and span 1 the
        // reverse, giving 12dp at the edges and 9dp between columns; a spanIndex outside 0 until
        // spanCount gets no side spacing.
        outRect.set(
            when (spanIndex) {
                0 -> view.dpToPxInt(12f)
                in 0 until spanCount -> view.dpToPxInt(4.5f)
                else -> 0
            },
            view.dpToPxInt(4f),
            when (spanIndex) {
                spanCount - 1 -> view.dpToPxInt(12f)
                in 0 until spanCount -> view.dpToPxInt(4.5f)
                else -> 0
            },
            view.dpToPxInt(4f)
        )
    }
}
