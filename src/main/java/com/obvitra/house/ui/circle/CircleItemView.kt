/*
 * Wraps one SquareItemCardView in a frame, full width and wrapping its height, and pads the frame
 * by dpToPxInt(4f) on all four sides.
 */
package com.obvitra.house.ui.circle

import android.content.Context
import android.widget.FrameLayout
import com.obvitra.house.components.SquareItemCardView
import com.obvitra.house.util.dpToPxInt

class CircleItemView(context: Context) : FrameLayout(context) {
    val circleItemCardView = SquareItemCardView(context)

    init {
        addView(circleItemCardView, LayoutParams(-1, -2))
        dpToPxInt(4f).let { setPadding(it, it, it, it) }
    }
}
