/*
 * Smooth scroller whose direction comes from the LinearLayoutManager and whose time per pixel
 * shrinks in proportion to how far position lies from the first attached child.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.math.abs

class HotLinearSmoothScroller(
    context: Context,
    val layout: LinearLayoutManager,
) : LinearSmoothScroller(context) {
    /**
     * Target adapter position, read only by the speed calculation and never taken from
     * targetPosition.
     */
    var position = 0

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return layout.computeScrollVectorForPosition(targetPosition)
    }

    // Scrolls faster the further the target is from the first visible item
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return if (layout.getChildAt(0) != null) {
            val currentSelectedPosition = layout.getPosition(layout.getChildAt(0)!!)
            val span = abs(position - currentSelectedPosition)
            // Example: span 5 gives 500 ms per inch, about 1.04 ms per pixel at 480 dpi; span 0
            // divides by 1 instead of zero.
            val speed = MILLISECONDS_PER_INCH / if (span == 0) 1 else span
            speed / displayMetrics.densityDpi
        } else {
            MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 2500f
    }

}
