/*
 * Draws a dashed vertical blue line behind the list items, set at 11.2% of the list width. Each
 * draw pass scans the attached children to find the line's start and end, derives the dash length
 * from the list height, then draws the dashes in steps from top to bottom.
 */
package com.obvitra.house.ui.publish

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class IDSub : RecyclerView.ItemDecoration() {

    /**
     * A 1 dp stroke, converted to pixels once when the decoration is constructed.
     */
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3780FF")
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }

    /**
     * Reused on every draw, so onDraw allocates no Rect.
     */
    val outBounds: Rect = Rect()
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        var top = 0
        var bottom = 0

        var view: View
        var position: Int
        for (i in 0 until parent.childCount) {
            view = parent.getChildAt(i)
            position = parent.getChildLayoutPosition(view)
            // Starts at the middle of the first item's first inner view; the cast throws if that
            // item is not a ViewGroup.
            if (position == 0) {
                parent.getDecoratedBoundsWithMargins(view, outBounds)
                view as ViewGroup
                top = outBounds.top + view.getChildAt(0).height / 2
            } else if (position == parent.childCount - 2) {
                parent.getDecoratedBoundsWithMargins(view, outBounds)
                view as ViewGroup
                bottom = outBounds.bottom + view.getChildAt(0).height / 2
            }
        }
        // Dash length is a fourteenth of the average child height; integer division gives 0 when
        // the list is short, and then no line is drawn.
        val step = if (parent.childCount == 0) 0 else parent.height / parent.childCount / 14
        val colon = parent.width * 0.112f
        // Dashed vertical line between the first and the second-to-last item
        if (step > 0) (top until bottom step step * 2).forEach { y ->
            c.drawLine(colon, y.toFloat(), colon, (y + step).toFloat(), paint)
        }
        c.restore()
    }
}
