/*
 * Decorates the news list. For each visible child whose holder is VHNewsA, VHNewsB or VHNewsC, it
 * paints a white background over the child's decorated bounds and a thin grey divider along its
 * bottom edge, inset 16dp on both sides. Those holders get zero offsets, so the divider falls
 * inside the item's own area. onDraw runs before the children are drawn, so both shapes sit
 * beneath the item content.
 */
package com.obvitra.house.ui.home.news

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class IDNews : RecyclerView.ItemDecoration() {
    /**
     * Despite the name, this holds half a dp in pixels, the divider thickness.
     */
    val dp1 = SizeUtils.dp2px(0.5f)
    val dp16 = SizeUtils.dp2px(16f)
    val dp15 = SizeUtils.dp2px(15f)
    val dp20 = SizeUtils.dp2px(20f)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused for every child on each draw pass, so no Rect is allocated per frame.
     */
    val outBounds = Rect()
    val divider = Rect()

    val metrics = Paint.FontMetrics()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        c.save()

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.findContainingViewHolder(child) ?: continue
            if (holder !is VHNewsA && holder !is VHNewsB && holder !is VHNewsC) {
                continue
            }

            // These bounds include any decoration offsets and margins, so the background covers
            // the whole slot the item takes.
            parent.getDecoratedBoundsWithMargins(child, outBounds)
            paint.color = Color.WHITE
            c.drawRect(outBounds, paint)

            paint.color = Color.parseColor("#EEEEEE")
            // At density 3, 16dp is 48px, so on a 1080px-wide list the divider runs from x=48 to
            // x=1032 and rises dp1 pixels from the item's bottom.
            divider.set(outBounds.left + dp16, outBounds.bottom - dp1, outBounds.right - dp16, outBounds.bottom)
            c.drawRect(divider, paint)
        }

        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val holder = parent.findContainingViewHolder(view) ?: return
        if (holder !is VHNewsA && holder !is VHNewsB && holder !is VHNewsC) {
            return
        }

        // News holders get no extra space; the divider overlaps the item instead of adding a gap.
        outRect.set(0, 0, 0, 0)
    }
}
