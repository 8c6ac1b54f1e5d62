/*
 * Reserves room beside tag items in a RecyclerView and draws a grey 14sp label to the left of the
 * first one. The paint, font metrics and label size are measured once in init, then shared:
 * getItemOffsets uses the label width to size the gap, and onDraw paints the label into that gap.
 * Only VHTag holders are affected.
 */
package com.obvitra.house.ui.my.booking

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

class IDTag : RecyclerView.ItemDecoration() {


    val dp6 = SizeUtils.dp2px(6f)
    val dp16 = SizeUtils.dp2px(16f)

    /**
     * Reused for every child in onDraw; getDecoratedBoundsWithMargins overwrites it each time.
     */
    val outBounds = Rect()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val sp14 = SizeUtils.sp2px(14f)

    val metrics = Paint.FontMetrics()


    val text = "看房备注："

    /**
     * Label's measured pixel size, filled in init; its width sets the left gap before the first
     * tag.
     */
    val bounds = Rect()

    val baseline: Float

    init {
        paint.color = Color.parseColor("#999999")
        paint.textSize = sp14.toFloat()
        // Must run after textSize is set, since metrics and bounds depend on it.
        paint.getFontMetrics(metrics)
        paint.getTextBounds(text, 0, text.length, bounds)
        bounds.width()

        // Offset from the vertical center to the text baseline
        baseline = (metrics.bottom - metrics.top) / 2f - metrics.bottom


    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)



        c.save()

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.findContainingViewHolder(child)

            if(holder is VHTag) {

                val position = holder.bindingAdapterPosition
                parent.getDecoratedBoundsWithMargins(child, outBounds)
                // The label is drawn only next to adapter position 0, matching the only item given
                // a left offset.
                if (position == 0) {
                    c.drawText(text, outBounds.left.toFloat(), outBounds.height()/2f + baseline, paint)
                }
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

        if(holder is VHTag) {
            val position = holder.bindingAdapterPosition

            // For example, a 70px label with dp6 at 18px gives a left gap of 88px on the first
            // tag. Every tag gets 6dp on the right as spacing.
            outRect.left = if (position == 0) bounds.width() + dp6 else 0
            outRect.right = dp6
        }
    }




}
