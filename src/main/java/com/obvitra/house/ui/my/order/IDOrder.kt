/*
 * Decorates only rows whose holder is VHOrderOld. getItemOffsets reserves 16dp on each side, a
 * 10dp gap below every row and a 10dp gap above the first row only. onDraw then paints a white
 * card background and #f8f8f8 bands into those decorated bounds before the rows themselves draw.
 * Other holder types get no offsets and no painting.
 */
package com.obvitra.house.ui.my.order

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class IDOrder() : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once at construction; at a density of 3, 10dp becomes 30px.
     */
    val dp10 = SizeUtils.dp2px(10f)
    val dp16 = SizeUtils.dp2px(16f)

    /**
     * The paint and rect are reused for every child on every frame, so the color is set again
     * before each draw.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val outBounds = Rect()
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val viewHolder = parent.findContainingViewHolder(view)
            if (viewHolder is VHOrderOld) {
                // These bounds include the offsets from getItemOffsets. For a non-first row 200px
                // tall with dp10 = 30, the white area below runs from 0 to 170, leaving the bottom
                // gap.
                parent.getDecoratedBoundsWithMargins(view, outBounds)
                if (viewHolder.bindingAdapterPosition==0) {
                    paint.color = Color.WHITE
                    c.drawRect(outBounds.left + 0f, outBounds.top + 0f - dp10, outBounds.right + 0f, outBounds.bottom + 0f - dp10, paint)
                    paint.color = Color.parseColor("#f8f8f8")
                    c.drawRect(outBounds.left + 0f, outBounds.top + 0f, outBounds.right + 0f, outBounds.top + 0f + dp10, paint)
                    c.drawRect(outBounds.left + 0f, outBounds.bottom + 0f, outBounds.right + 0f, outBounds.bottom + 0f - dp10, paint)
                } else {
                    paint.color = Color.WHITE
                    c.drawRect(outBounds.left + 0f, outBounds.top + 0f, outBounds.right + 0f, outBounds.bottom + 0f - dp10, paint)
                    paint.color = Color.parseColor("#f8f8f8")
                    c.drawRect(outBounds.left + 0f, outBounds.bottom + 0f, outBounds.right + 0f, outBounds.bottom + 0f - dp10, paint)
                }
            }
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder = parent.findContainingViewHolder(view)

        if (viewHolder is VHOrderOld){
            // Only position 0 gets a top gap, so each pair of neighbouring rows is split by a
            // single bottom gap.
            outRect.set(dp16,if (viewHolder.bindingAdapterPosition==0) dp10 else 0,dp16,dp10)
        }


    }
}
