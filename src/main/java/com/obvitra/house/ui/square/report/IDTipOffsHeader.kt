/*
 * Gives the item at adapter position 0 a 50dp header band above it. getItemOffsets reserves the
 * space and onDraw paints it beneath the items. onDraw fills that item's decorated bounds white
 * and draws two inset dividers, one at the foot of the band and one at the item's bottom. It then
 * draws a title centred in the band. The paint, rects and metrics fields are reused on every frame
 * rather than created per draw.
 */
package com.obvitra.house.ui.square.report

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class IDTipOffsHeader : RecyclerView.ItemDecoration() {
    val dp1 = SizeUtils.dp2px(0.5f)
    val dp16 = SizeUtils.dp2px(16f)
    val dp50 = SizeUtils.dp2px(50f)
    val sp14 = SizeUtils.dp2px(14f)

    val outBounds = Rect()
    val paint = Paint()
    val divider = Rect()
    val metrics = Paint.FontMetrics()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Views with no containing holder are skipped.
            val holder = parent.findContainingViewHolder(child) ?: continue
            if (holder.bindingAdapterPosition == 0) {
                // The bounds include the 50dp top offset, so outBounds.top is the header's top
                // edge. The divider ending at top + dp50 sits just above the item's own content.
                parent.getDecoratedBoundsWithMargins(child, outBounds)
                paint.apply {
                    color = Color.WHITE
                    c.drawRect(outBounds, this)
                    color = Color.parseColor("#ffe6e6e6")
                    divider.set(
                        outBounds.left + dp16, outBounds.top + dp50 - dp1,
                        outBounds.right - dp16, outBounds.top + dp50
                    )
                    c.drawRect(divider, this)
                    divider.set(
                        outBounds.left + dp16, outBounds.bottom - dp1,
                        outBounds.right - dp16, outBounds.bottom
                    )
                    c.drawRect(divider, this)
                    color = Color.parseColor("#333333")
                    textSize = sp14.toFloat()
                    getFontMetrics(metrics)
                }
                // Half the font height minus its bottom, an offset that centres text on a line;
                // adding the item's top and half the 50dp band centres it in the header.
                val baseline = (metrics.bottom - metrics.top) / 2 - metrics.bottom
                c.drawText(
                    "请选择举报原因",
                    outBounds.left + dp16.toFloat(),
                    baseline + outBounds.top + dp50 / 2f,
                    paint
                )
                // Only one child can hold position 0, so the loop stops once it is drawn.
                break
            }
        }
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val holder = parent.findContainingViewHolder(view)
        if (holder != null && holder.bindingAdapterPosition == 0) {
            // Only position 0 gets the top offset; every other item gets zero on all sides.
            outRect.set(0, dp50, 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
