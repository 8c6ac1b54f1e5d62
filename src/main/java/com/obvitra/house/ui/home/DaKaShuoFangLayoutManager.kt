/*
 * Lays out a horizontal strip in which items before the current front index pile up at the left
 * edge, each mSpace apart and fading and shrinking, while the front item and those after it sit
 * one full unit (item width plus mSpace) apart. mTotalOffset is the only scroll state.
 * scrollHorizontallyBy moves it within bounds, then fill scraps every child and lays each visible
 * one out again. left, alpha and scale all derive their results from mTotalOffset divided by
 * mUnit, which is measured once from position 0 on the first layout.
 */
package com.obvitra.house.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler

class DaKaShuoFangLayoutManager : RecyclerView.LayoutManager() {
    /**
     * Scrolled distance in pixels. It can't go below zero because scrollHorizontallyBy rejects
     * such moves.
     */
    var mTotalOffset = 0
    /**
     * Width of one full slot. Zero means not yet measured, and left, alpha and scale divide by it,
     * so onLayoutChildren must run first.
     */
    var mUnit = 0
    var mItemWidth = 0

    /**
     * Gap between full slots and also the step between stacked items. By default the stack is 3 ×
     * 24 = 72 px wide.
     */
    var mSpace = 24
    var maxStackCount = 3

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun onMeasure(recycler: Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }

    override fun onLayoutChildren(recycler: Recycler?, state: RecyclerView.State?) {
        if (recycler == null) return
        if (state == null) return
        if (state.itemCount <= 0) return
        detachAndScrapAttachedViews(recycler)

        //init mUnit
        if (mUnit == 0) {
            val view = recycler.getViewForPosition(0)
            measureChildWithMargins(view, 0, 0)
            //since all the views inflated by Recycler from layout have same width and height
            mUnit = view.measuredWidth + mSpace
            mItemWidth = view.measuredWidth
        }
        fill(recycler, state, 0)
    }


    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: Recycler?,
        state: RecyclerView.State?
    ): Int {
        //figure out the side limit
        if (recycler == null) return 0
        if (state == null) return 0
        // The content end is all item widths plus the gaps plus the stack width, e.g. 10 items of
        // 200 with mSpace 24 give 2000 + 216 + 72 = 2288. A step that would cross either edge is
        // dropped whole rather than clamped.
        if (mTotalOffset + dx < 0 || mTotalOffset
            + width + dx > mItemWidth
                * itemCount + (itemCount - 1) * mSpace + maxStackCount * mSpace
        ) {
            return 0
        }
        mTotalOffset += dx
        fill(recycler, state, dx)
        return dx
    }

    override fun onAdapterChanged(
        oldAdapter: Adapter<*>?,
        newAdapter: Adapter<*>?
    ) {
        super.onAdapterChanged(oldAdapter, newAdapter)
    }

    private fun fill(recycler: Recycler, state: RecyclerView.State, dx: Int): Int {
        val result = fillHorizontalLeft(recycler, state, dx)
        // Views left in scrap after the fill weren't placed again and are removed here.
        recycleChildren(recycler)
        return result
    }

    private fun fillHorizontalLeft(
        recycler: Recycler,
        state: RecyclerView.State,
        dx: Int
    ): Int {
        detachAndScrapAttachedViews(recycler)
        // Index of the front item, e.g. offset 500 with mUnit 224 gives 2.
        val centerPos = mTotalOffset / mUnit
        // Counts how many slots fit to the right of the front item, plus two extra, to estimate
        // the last visible index.
        val end = (width - (left(centerPos) + mUnit)) / mUnit + 2 + centerPos
        // Keeps up to maxStackCount stacked items before the front one.
        var start = centerPos - maxStackCount
        var end2 = end
        start = if (start < 0) 0 else start
        end2 = if (end2 >= state.itemCount - 1) {
            state.itemCount - 1
        } else {
            end2
        }
        println("i=== start=" + start + "end=" + end2)
        for (i in start..end2) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val scale = scale(i)
            // Scaling uses the view's centre as pivot by default, so shifting by half the lost
            // width keeps the scaled left edge at left(i).
            val offset = (view.measuredWidth * (1 - scale) / 2.0f).toInt()
            val left = paddingLeft + left(i) - offset
            val top = paddingTop
            val right = left + getDecoratedMeasurementHorizontal(view)
            val bottom = top + getDecoratedMeasurementVertical(view)
            println("i===$i")
            layoutDecoratedWithMargins(view, left, top, right, bottom)
            view.alpha = alpha(i)
            view.scaleX = scale
            view.scaleY = scale
            if (i == end2) {
                break
            }
        }
        return dx
    }

    /**
     * Position relative to paddingLeft. With mUnit 224, mSpace 24 and offset 500: centerPos is 2
     * and d ≈ 0.232. Item 2 gets 72 − 5.6 → 66, item 1 gets 48 − 5.6 → 42, and item 3 gets 296 −
     * 52 → 244. Stacked items slide by a fraction of mSpace while the rest slide by a fraction of
     * mUnit.
     */
    private fun left(i: Int): Int {
        val centerPos = mTotalOffset / mUnit
        val d = mTotalOffset * 1.0f % mUnit / mUnit
        val result: Float
        result = if (i < centerPos) {
            val stackWidth = maxStackCount * mSpace
            (stackWidth - (centerPos - i) * mSpace).toFloat()
        } else if (i == centerPos) {
            maxStackCount * mSpace.toFloat()
        } else {
            val stackWidth = mSpace * maxStackCount
            (stackWidth - (centerPos - i) * mUnit).toFloat()
        }
        return (result - d * (if (i <= centerPos) mSpace else mUnit)).toInt()
    }


    /**
     * Items at or before the front fade by 1/maxStackCount per slot of distance. With offset 500
     * (2.232 slots), item 2 gets 0.923 and item 0 gets 0.256; later items stay at 1. Values under
     * 0.001, negatives included, become 0.
     */
    private fun alpha(i: Int): Float {
        val centerPos = mTotalOffset / mUnit
        val round = mTotalOffset * 1.0f / mUnit
        var result = 1f
        if (i <= centerPos) {
            result = 1 - (round - i) / maxStackCount
        }
        if (result < 0.001) {
            result = 0.0f
            return result
        }
        return result
    }

    /**
     * Items at or before the front lose 0.4 of their size over maxStackCount slots. With 2.232
     * slots, item 2 is at ≈0.969 and item 0 at ≈0.702; later items stay full size.
     */
    private fun scale(i: Int): Float {
        val centerPos = mTotalOffset / mUnit
        val round = mTotalOffset * 1.0f / mUnit
        var result = 1f
        if (i <= centerPos) {
            result = if (i == centerPos) {
                1 - (round - i) * .4f / maxStackCount
            } else {
                1 - (round - i) * .4f / maxStackCount
            }
        }
        return result
    }


    private fun recycleHorizontally(
        view: View?,
        dy: Int
    ): Boolean {
        return view != null && (view.left - dy < 0 || view.right - dy > width)
    }

    private fun getDecoratedMeasurementHorizontal(view: View): Int {
        val params = view.layoutParams as LayoutParams
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
    }

    private fun getDecoratedMeasurementVertical(view: View): Int {
        val params = view.layoutParams as LayoutParams
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
    }

    private fun recycleChildren(recycler: Recycler) {
        // Copied first because removeAndRecycleView changes the scrap list during the loop.
        val scrapList = recycler.scrapList.toList()
        for (holder in scrapList) {
            removeAndRecycleView(holder.itemView, recycler)
        }
    }


}
