/*
 * Styles the report-reason list with a RecyclerView.ItemDecoration instead of row layouts:
 * getItemOffsets pads each row, and onDraw paints behind the rows.
 */
package com.obvitra.house.ui.square.report

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Rows of the report-reason list: each reason row gets 16 dp padding (text left, arrow right) on
 * a white band, with a 0.5 dp divider inset 16 dp under every row but the last. The title band
 * above the first row is IDTipOffsHeader's.
 */
class IDTipOffs : RecyclerView.ItemDecoration() {
    /**
     * Pixel sizes, computed once when the decoration is made.
     */
    private val dp1 = SizeUtils.dp2px(0.5f)
    private val dp16 = SizeUtils.dp2px(16f)
    private val bounds = Rect()
    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No offsets are added; outRect keeps what the superclass leaves.
        super.getItemOffsets(outRect, view, parent, state)
        // The spacing lies inside the row, so the whole band answers a tap.
        view.setPadding(dp16, dp16, dp16, dp16)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // last is the adapter's last position; for example, 5 items give 4, so only the row at 4
        // has no divider.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Rows being removed have no position and get neither band nor divider.
            if (position == RecyclerView.NO_POSITION) continue
            bounds.set(child.left, child.top, child.right, child.bottom)
            paint.color = Color.WHITE
            // onDraw runs before the children draw, so the band sits behind each row's content.
            c.drawRect(bounds, paint)
            if (position < last) {
                paint.color = Color.parseColor("#ffe6e6e6")
                c.drawRect(
                    (bounds.left + dp16).toFloat(), (bounds.bottom - dp1).toFloat(),
                    (bounds.right - dp16).toFloat(), bounds.bottom.toFloat(), paint
                )
            }
        }
    }
}
