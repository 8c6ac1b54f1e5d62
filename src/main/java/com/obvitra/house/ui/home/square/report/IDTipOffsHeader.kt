package com.obvitra.house.ui.home.square.report

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

/**
 * Draws a white header band with a title above adapter position 0, plus a divider under the band
 * and one under the first item.
 */
class IDTipOffsHeader : RecyclerView.ItemDecoration() {
    val dp1 = SizeUtils.dp2px(0.5f)
    val dp16 = SizeUtils.dp2px(16f)
    val dp50 = SizeUtils.dp2px(50f)
    /**
     * Despite the sp name this is converted as dp, so the title does not scale with the user's
     * font size.
     */
    val sp14 = SizeUtils.dp2px(14f)

    val outBounds = Rect()
    val paint = Paint()
    val divider = Rect()
    val metrics = Paint.FontMetrics()

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(c, parent, state)
        // The save/restore pair keeps canvas state from leaking to later decorations, though only
        // paint state changes here.
        c.save()

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.findContainingViewHolder(child) ?: continue
            val pos = holder.bindingAdapterPosition
            // Only the first adapter item gets the header; the loop stops once it is drawn.
            if (pos != 0) continue

            // The bounds include the 50dp top offset from getItemOffsets, so the band covers both
            // header and first item.
            parent.getDecoratedBoundsWithMargins(child, outBounds)

            // 矩形背景
            paint.color = Color.WHITE
            c.drawRect(outBounds, paint)

            // top divider
            paint.color = Color.parseColor("#ffe6e6e6")
            divider.set(
                outBounds.left + dp16,
                outBounds.top + dp50 - dp1,
                outBounds.right - dp16,
                outBounds.top + dp50
            )
            c.drawRect(divider, paint)

            // bot divider
            divider.set(
                dp16,
                outBounds.bottom - dp1,
                outBounds.right - dp16,
                outBounds.bottom,
            )
            c.drawRect(divider, paint)

            paint.color = Color.parseColor("#333333")
            paint.textSize = sp14.toFloat()
            paint.getFontMetrics(metrics)
            // This is the offset from the text's vertical centre to its baseline; adding the item's
            // top and half the 50dp band centres the text in the header.
            val baseLineY = (metrics.bottom - metrics.top) / 2f - metrics.bottom
            c.drawText(
                "请选择举报原因",
                dp16 + outBounds.left.toFloat(),
                baseLineY + outBounds.top + dp50 / 2f,
                paint
            )

            break
        }
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val holder = parent.findContainingViewHolder(view)
        val pos = holder?.bindingAdapterPosition
        // A null holder or a position other than 0 gets zero offsets.
        if (pos == 0) {
            // 顶部header
            outRect.set(0, dp50, 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
