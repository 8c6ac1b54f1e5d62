/*
 * Reserves a 50dp band above the adapter's first item and paints it with a white fill, two thin
 * dividers and a line of prompt text. getItemOffsets makes the space, and onDraw paints into it
 * using the child's decorated bounds. The Rect, Paint and FontMetrics fields are reused on every
 * draw, so nothing is allocated per frame.
 */
package com.calteza.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils.dp2px

class IDTipOffsHeader : RecyclerView.ItemDecoration() {

    /**
     * dp1 holds 0.5dp in pixels, which is the divider thickness.
     */
    val dp1 = dp2px(0.5F)
    val dp16 = dp2px(16F)
    val dp50 = dp2px(50F)
    val sp14 = dp2px(14F)

    val outBounds = Rect()
    val paint = Paint()
    val divider = Rect()
    val metrics = Paint.FontMetrics()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        c.save()

        val childCount = parent.childCount

        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            val viewHolder = parent.findContainingViewHolder(child)
            // Only the child bound at position 0 gets the header, and the loop stops once it is
            // found. When that item is off screen, nothing is drawn.
            if (viewHolder != null && viewHolder.bindingAdapterPosition == 0) {
                // These bounds include the 50dp top offset, so outBounds.top is the top of the
                // band, and the white fill covers both the band and the item.
                parent.getDecoratedBoundsWithMargins(child, outBounds)
                paint.color = Color.WHITE
                c.drawRect(outBounds, paint)

                paint.color = Color.parseColor("#ffe6e6e6")
                // The first divider takes the last dp1 pixels of the 50dp band, inset 16dp on each
                // side.
                divider.set(outBounds.left + dp16, outBounds.top + dp50 - dp1, outBounds.right - dp16, outBounds.top + dp50)
                c.drawRect(divider, paint)
                // The second divider runs along the bottom edge of the first item.
                divider.set(dp16, outBounds.bottom - dp1, outBounds.right - dp16, outBounds.bottom)
                c.drawRect(divider, paint)

                paint.color = Color.parseColor("#333333")
                paint.textSize = sp14.toFloat()
                paint.getFontMetrics(metrics)
                // This centres the text's glyph box on y 0; the next call shifts it down to
                // the middle of the 50dp header band at the item's top.
                val baseLine = (metrics.bottom - metrics.top) / 2f - metrics.bottom
                // For example, with metrics top −15 and bottom 4, baseLine = 19/2 − 4 = 5.5, so
                // the text is drawn at outBounds.top + 25 + 5.5.
                c.drawText("请选择举报原因", (outBounds.left + dp16).toFloat(), baseLine + outBounds.top + dp50 / 2f, paint)
                break
            }
        }

        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder = parent.findContainingViewHolder(view)
        // Only position 0 gets a top offset; all other rows get zero, so the band appears once.
        if (viewHolder != null && viewHolder.bindingAdapterPosition == 0) {
            outRect.set(0, dp50, 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
