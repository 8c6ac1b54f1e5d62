/*
 * Draws a bold section title above the first house row and the first circle row of a combined
 * list. getItemOffsets reserves a 40 dp band above those rows, and onDraw paints the title into
 * that band. One Paint, Rect and FontMetrics are reused on every pass, so drawing creates no new
 * objects.
 */
package com.obvitra.house.ui.home.square.friend

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.obvitra.house.ui.house.VHHouse

class IDFriendCircle : RecyclerView.ItemDecoration() {
    val dp1 = SizeUtils.dp2px(0.5F)
    val dp5 = SizeUtils.dp2px(5F)
    val dp10 = SizeUtils.dp2px(10F)
    val dp15 = SizeUtils.dp2px(15F)
    val dp16 = SizeUtils.dp2px(16F)
    val dp20 = SizeUtils.dp2px(20F)
    val dp21 = SizeUtils.dp2px(21F)
    val dp40 = SizeUtils.dp2px(40F)
    val dp50 = SizeUtils.dp2px(50F)
    val dp52 = SizeUtils.dp2px(52F)
    val dp58 = SizeUtils.dp2px(58F)
    val sp18 = SizeUtils.sp2px(18F).toFloat()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val outBounds = Rect()
    val divider = Rect()
    val metrics = Paint.FontMetrics()

    /**
     * onDraw runs before the children are drawn, so the white fill over the house row's bounds
     * lies under the row and shows only in its 40 dp band.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            //获取每个item校准后的坐标
            parent.getDecoratedBoundsWithMargins(childAt, outBounds)
            val findContainingViewHolder = parent.findContainingViewHolder(childAt)
            // bindingAdapterPosition counts within each holder's own adapter, so 0 means the first
            // house and the first circle even when several adapters feed one RecyclerView.
            if (findContainingViewHolder is VHHouse && findContainingViewHolder.bindingAdapterPosition == 0) {
                paint.color = Color.WHITE
                c.drawRect(outBounds, paint)
                paint.textSize = SizeUtils.sp2px(16F).toFloat()
                paint.color = Color.parseColor("#333333")
                paint.typeface = Typeface.DEFAULT_BOLD
                paint.getFontMetrics(metrics)
                // Example: with top -20 and bottom 5, the offset is 12.5 - 5 = 7.5. The text box
                // then spans y+7.5-20 to y+7.5+5, which is centred on y.
                val baseline = (metrics.bottom - metrics.top) / 2f - metrics.bottom
                // x is 16 dp in from the left edge, and y is the middle of the 40 dp band plus the
                // baseline offset.
                c.drawText("在售房源", 0f + outBounds.left + dp16, outBounds.top  + dp40 / 2f + baseline, paint)
            } else if (findContainingViewHolder is VHCircle && findContainingViewHolder.bindingAdapterPosition == 0) {
                paint.textSize = SizeUtils.sp2px(16F).toFloat()
                paint.color = Color.parseColor("#333333")
                paint.typeface = Typeface.DEFAULT_BOLD
                paint.getFontMetrics(metrics)
                val baseline = (metrics.bottom - metrics.top) / 2f - metrics.bottom
                c.drawText("圈子内容", 0f + outBounds.left + dp16, outBounds.top + dp40 / 2f + baseline, paint)
            }

        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder: RecyclerView.ViewHolder? = parent.findContainingViewHolder(view)
        when {
            viewHolder is VHHouse && viewHolder.bindingAdapterPosition == 0 -> {
                outRect.set(0, dp40, 0, 0)
            }
            // Circle positions 0 and 1, which sit side by side in a two-span grid, both get the
            // band so the columns start level. Only position 0 is given a title.
            viewHolder is VHCircle && (viewHolder.bindingAdapterPosition == 0 || viewHolder.bindingAdapterPosition == 1) -> {
                outRect.set(0, dp40, 0, 0)
            }
        }
    }

}
