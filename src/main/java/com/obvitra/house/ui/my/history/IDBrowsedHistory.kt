/*
 * Adds date headers to the browsed-history list. A house that is first in its date group gets a
 * 40dp gap above it, and onDraw writes that date inside the gap. Both getItemOffsets and onDraw
 * find the row's house through the BrowsedHistoryAdapter current list and group the whole list by
 * date on every call, so the list's adapter has to be that class for the casts to succeed.
 */
package com.obvitra.house.ui.my.history

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

class IDBrowsedHistory : RecyclerView.ItemDecoration() {
    val dp1 = SizeUtils.dp2px(0.5f)
    val dp10 = SizeUtils.dp2px(10f)
    val dp12 = SizeUtils.dp2px(12f)
    val dp16 = SizeUtils.dp2px(16f)
    val dp19 = SizeUtils.dp2px(19f)
    val dp20 = SizeUtils.dp2px(20f)
    val dp29 = SizeUtils.dp2px(29f)
    val dp40 = SizeUtils.dp2px(40f)
    val dp47 = SizeUtils.dp2px(47f)

    /**
     * The header text size is converted from 14sp to pixels, so it follows the font scale.
     */
    val sp14 = SizeUtils.sp2px(14f).toFloat()
    /**
     * This rect is reused for each child; getDecoratedBoundsWithMargins fills it with bounds that
     * include the 40dp top offset.
     */
    val outBounds = Rect()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val metrics = Paint.FontMetrics()
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        (parent as ViewGroup).iterator().forEach { child ->
            parent.getDecoratedBoundsWithMargins(child, outBounds)
            parent.findContainingViewHolder(child)?.let { viewHolder ->
                viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                    val house = (viewHolder.bindingAdapter as BrowsedHistoryAdapter).let {
                        it.currentList[position]
                    }

                    (viewHolder.bindingAdapter as BrowsedHistoryAdapter).let {
                        it.currentList.groupBy { it.date }
                    }.let { map ->
                        val list = map[house.date] ?: return
                        // Draw the date header above the first house of each date group
                        if (list.indexOf(house) == 0) {
                            paint.color = Color.parseColor("#666666")
                            paint.textSize = sp14
                            paint.getFontMetrics(metrics)
                            // This moves the baseline so the text box is centered on y. For
                            // example, with top -13 and bottom 4, offset = 8.5 - 4 = 4.5.
                            val offset = (metrics.bottom - metrics.top) / 2 - metrics.bottom
                            // outBounds.top is the top of the 40dp gap, so adding 20dp gives its
                            // middle; the text starts 16dp from the left edge.
                            c.drawText(
                                house.date ?: "",
                                outBounds.left + dp16 + 0f,
                                outBounds.top + dp40 / 2f + offset,
                                paint
                            )
                        }
                    }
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
        parent.findContainingViewHolder(view)?.let { viewHolder ->
            viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                val house = (viewHolder.bindingAdapter as BrowsedHistoryAdapter).let {
                    it.currentList[position]
                }

                (viewHolder.bindingAdapter as BrowsedHistoryAdapter).let {
                    it.currentList.groupBy { it.date }
                }.let { map ->
                    map[house.date]?.indexOf(house).takeIf { it != -1 }?.let { idx ->
                        outRect.top = if (idx == 0) {
                            dp40
                        } else {
                            0
                        }
                        outRect.left = 0
                        outRect.right = 0
                    }
                }
            }
        }

    }
}
