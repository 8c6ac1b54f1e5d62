/*
 * Paints each visible row's white background and bottom divider in onDraw, which draws beneath the
 * item views. getItemOffsets reserves the 16dp space around each row that this painting fills. The
 * Rect and Paint fields are reused for every row and frame, so drawing allocates nothing.
 */
package com.obvitra.house.ui.home.square.report

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

/**
 * Report-reason rows: each row is inset 16dp at the sides and 16dp above and below its text, drawn
 * on a white band with a divider under it. IDTipOffsHeader adds the title band above the first
 * row on top of this.
 */
class IDTipOffs : RecyclerView.ItemDecoration() {
    /**
     * Converted from 0.5dp; used as the divider's thickness.
     */
    val dp1 = SizeUtils.dp2px(0.5f)
    val dp16 = SizeUtils.dp2px(16f)

    val outBounds = Rect()
    val paint = Paint()
    val divider = Rect()

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // These bounds include the decoration offsets and margins, so the white fill also
            // covers the 16dp inset around the row.
            parent.getDecoratedBoundsWithMargins(child, outBounds)

            paint.color = Color.WHITE
            c.drawRect(outBounds, paint)

            paint.color = Color.parseColor("#ffe6e6e6")
            // The divider occupies the bottom dp1 pixels of those bounds, indented dp16 from each
            // side.
            divider.set(
                outBounds.left + dp16,
                outBounds.bottom - dp1,
                outBounds.right - dp16,
                outBounds.bottom,
            )
            c.drawRect(divider, paint)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Applies the same inset on all four sides, replacing whatever the base call set.
        outRect.set(dp16, dp16, dp16, dp16)
    }
}
