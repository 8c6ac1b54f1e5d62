/*
 * Horizontal layout manager that piles the items before the current one at the left edge, shrunk
 * and faded, and lays the rest out side by side. All geometry comes from mTotalOffset, the
 * distance scrolled so far, and mUnit, one item width plus mSpace measured once from item 0, so
 * every item is taken as equally wide. Each layout or scroll pass scraps all children, re-adds
 * only the range around the current item and recycles whatever stayed in scrap.
 */
package com.obvitra.house.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyLayoutManager : RecyclerView.LayoutManager() {
    var mItemWidth = 0
    var mTotalOffset = 0
    var mUnit = 0
    var mSpace = 24
    var maxStackCount = 3
    override fun generateDefaultLayoutParams() : RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT , RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(recycler : RecyclerView.Recycler , state : RecyclerView.State , widthSpec : Int , heightSpec : Int) {
        super.onMeasure(recycler , state , widthSpec , heightSpec)
    }

    override fun onLayoutChildren(recycler : RecyclerView.Recycler? , state : RecyclerView.State?) {
        if (recycler == null) {
            return
        }
        if (state == null) {
            return
        }
        if (state.itemCount <= 0) {
            return
        }
        detachAndScrapAttachedViews(recycler)
        // Measured only while mUnit is 0; this must happen before any fill, because fill divides
        // by mUnit.
        if(mUnit == 0){
            val viewForPosition : View = recycler.getViewForPosition(0)
            measureChildWithMargins(viewForPosition , 0 , 0)
            mUnit = viewForPosition.measuredWidth + mSpace
            mItemWidth = viewForPosition.measuredWidth
        }
        fill(recycler , state , 0)
    }


    override fun scrollHorizontallyBy(dx : Int , recycler : RecyclerView.Recycler? , state : RecyclerView.State?) : Int {
        if (recycler == null) {
            return 0
        }
        if (state == null) {
            return 0
        }
        // An out-of-range dx is refused whole, not clipped, and returning 0 tells RecyclerView
        // nothing scrolled. The upper limit is all item widths and gaps plus the stack width,
        // maxStackCount * mSpace.
        if((mTotalOffset + dx) < 0) {
            return 0
        }
        else if((mTotalOffset + width + dx) > (itemCount * mItemWidth + (itemCount - 1) * mSpace + maxStackCount * mSpace)){
            return 0
        }
        mTotalOffset += dx
        return fill(recycler , state , dx)
    }

    override fun canScrollHorizontally() : Boolean {
        return true
    }

    override fun onAdapterChanged(oldAdapter : RecyclerView.Adapter<*>? , newAdapter : RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter , newAdapter)
    }

    private fun fill(
        recycler : RecyclerView.Recycler,
        state : RecyclerView.State,
        dx : Int,
    ) : Int {
        val i = fillHorizontalLeft(recycler , state , dx)
        // Views still in range were taken back out of scrap by fillHorizontalLeft; whatever
        // remains there is out of range and is recycled here.
        recycleChildren(recycler)
        return i
    }

    // Lays out the stacked items before the current one plus the visible ones after it
    private fun fillHorizontalLeft(
        recycler: RecyclerView.Recycler, state: RecyclerView.State, dx: Int
    ): Int {
        detachAndScrapAttachedViews(recycler)
        // Example used below: mSpace 24, maxStackCount 3 and item width 300 give mUnit 324, and
        // mTotalOffset 486 gives selected 1 with half a unit scrolled past it.
        val selected = mTotalOffset / mUnit
        var start = selected
        // Adds the items that fit after the current one plus two more: with width 1080 and left(1)
        // 60, (1080 - 384) / 324 = 2, so end is 5.
        var end = start + (width - (left(start) + mUnit)) / mUnit + 2

        // Reaches back maxStackCount items so the stacked ones stay drawn; both ends are clamped
        // to the adapter's range.
        start = if(start - maxStackCount >= 0) start - maxStackCount else 0
        end = if(end >= state.itemCount - 1) state.itemCount - 1 else end
        println("i=== start=${start}" + "end=${end}")
        for (i in start..end) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val scale = scale(i)
            // Views scale about their center by default, so the view is laid out this much further
            // left to keep its shrunken left edge at left(i).
            val translationX = ((view.measuredWidth * (1 - scale)) / 2).toInt()
            val horizontalSpace = left(i) - translationX
            layoutDecoratedWithMargins(
                view,
                horizontalSpace + paddingLeft,
                paddingTop,
                horizontalSpace + paddingLeft + getDecoratedMeasurementHorizontal(view),
                paddingTop + getDecoratedMeasurementVertical(view)
            )
            println("i===$i")
            view.alpha = alpha(i)
            view.scaleX = scale
            view.scaleY = scale
        }
        // The full dx is always reported as consumed.
        return dx
    }

    private fun alpha(position: Int): Float {
        val off = mTotalOffset
        val itemW = mUnit
        val ret: Float
        val selected = off / itemW

        val p: Float = off * 1f / itemW
        // Fades by a third per unit behind: at p 1.5, item 1 gets 0.83 and item 0 gets 0.5;
        // anything under 0.001, negatives included, becomes 0.
        ret = if (position <= selected) {
            1 - (p - position) / maxStackCount
        } else {
            1.0f
        }
        return if (ret < 0.001f) 0.0f else ret
    }

    private fun scale(position: Int): Float {
        val off = mTotalOffset
        val itemW = mUnit
        val ret: Float
        val selected = off / itemW

        val p: Float = off * 1f / itemW
        ret = if (position <= selected) {
            // Both branches give the same value, shrinking by 0.4 / maxStackCount per unit behind:
            // at p 1.5, item 1 gets 0.93 and item 0 gets 0.8.
            1 - if (position == selected) ((p - position) * 0.4f / maxStackCount) else ((p - position) * 0.4f / maxStackCount)
        } else {
            1.0f
        }
        return ret
    }

    private fun recycleHorizontally(view : View? , dy : Int) : Boolean {
        return view != null && ((view.left - dy < 0) || (view.right - dy > width))
    }
    private fun getDecoratedMeasurementHorizontal(view: View): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
    }

    private fun getDecoratedMeasurementVertical(view: View): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
    }


    private fun recycleChildren(recycler : RecyclerView.Recycler) {
        // Copied because recycling a view removes it from the scrap list being iterated.
        for (holder in recycler.getScrapList().toList()) {
            removeAndRecycleView(holder.itemView , recycler)
        }
    }

    private fun left(position: Int): Int {
        val off = mTotalOffset
        val itemW = mUnit
        val ret: Float
        val selected = off / itemW
        // Fraction of the current unit already scrolled past, 0.5 in the example.
        val leftOff = off * 1f % itemW / itemW
        // Stacked items sit mSpace apart and move mSpace per unit, while later items move a whole
        // unit, so the next item slides over the current one: item 0 lands at 36, item 1 at 60,
        // item 2 at 72 + 324 - 162 = 234.
        ret = if (position < selected) {
            (mSpace * maxStackCount - (selected - position) * mSpace) - leftOff * mSpace
        } else if (position == selected) {
            (maxStackCount * mSpace) - leftOff * mSpace
        } else {
            (mSpace * maxStackCount - (selected - position) * itemW) - leftOff * itemW
        }
        return ret.toInt()
    }
}
