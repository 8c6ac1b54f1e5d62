/*
 * Item decoration that pairs getItemOffsets, which pads every row by 16dp on each side, with
 * onDraw. onDraw fills each visible row's decorated bounds white and adds an inset divider under
 * every row except the adapter's last position.
 */
package com.calteza.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils.dp2px

/**
 * Report reasons: each row of VHTipOffs (text at the start, arrow at the end) gets 16dp side
 * insets, about 50dp of height on a white band, with a divider under every row but the last.
 * IDTipOffsHeader adds the title band above the first row.
 */
class IDTipOffs : RecyclerView.ItemDecoration() {

    /**
     * Pixel size of 0.5dp, used as the divider's thickness.
     */
    val dp1 = dp2px(0.5F)
    val dp16 = dp2px(16F)

    val outBounds = Rect()
    val paint = Paint()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        // Read once per frame. The adapter's last position, not the last visible child, decides
        // which row has no divider.
        val itemCount = parent.adapter?.itemCount ?: 0
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // A view that is leaving the adapter has no position and gets neither the white band
            // nor the divider.
            if (position == RecyclerView.NO_POSITION) continue
            parent.getDecoratedBoundsWithMargins(child, outBounds)
            paint.color = Color.WHITE
            c.drawRect(outBounds, paint)
            // With five reasons, positions 0 to 3 get a divider and position 4 does not.
            if (position < itemCount - 1) {
                paint.color = Color.parseColor("#ffe6e6e6")
                c.drawRect(
                    (outBounds.left + dp16).toFloat(), (outBounds.bottom - dp1).toFloat(),
                    (outBounds.right - dp16).toFloat(), outBounds.bottom.toFloat(), paint
                )
            }
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // 16dp on every side: the text and the arrow sit 16dp in from the edges, and a 14sp row
        // comes out about 50dp high.
        outRect.set(dp16, dp16, dp16, dp16)
    }
}
