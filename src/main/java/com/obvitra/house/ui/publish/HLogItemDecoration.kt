/*
 * Draws a year-grouped timeline over a RecyclerView backed by SubAdapter. getItemOffsets reserves
 * 55dp above items flagged isDrawTitle, and onDraw paints the year into that space. onDraw also
 * draws a dashed vertical line through the centre of each item's first child. For each visible
 * child, triple supplies the previous, current and next entries, and comparing their years decides
 * whether the dashes start at the marker, end at it, or span the item. The paints, bounds Rect and
 * FontMetrics are reused across frames.
 */
package com.obvitra.house.ui.publish

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import jetpack.aac.remote_data_source.bean.Log1228

class HLogItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Filled per child by getDecoratedBoundsWithMargins, so onDraw allocates no Rect while
     * drawing.
     */
    private val outBounds = Rect()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3780FF")
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3780FF")
        textSize = SizeUtils.dp2px(26f).toFloat()
        isFakeBoldText = true
    }
    private val fontMetrics = Paint.FontMetrics()
    private val unit = TypedValue.COMPLEX_UNIT_DIP

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val subAdapter = parent.adapter as? SubAdapter ?: return
        // A one-item list gets neither title nor timeline.
        if (subAdapter.itemCount == 1) return

        c.save()
        for (index in 0 until parent.childCount) {
            val childView = parent.getChildAt(index)
            val adapterPosition = parent.getChildAdapterPosition(childView)
            // -1 is RecyclerView.NO_POSITION, which a child being removed can report, so there is
            // no entry to read.
            if (adapterPosition == -1) continue

            val data = subAdapter.peek(adapterPosition) ?: continue

            parent.getDecoratedBoundsWithMargins(childView, outBounds)
            // Each item view must be a ViewGroup whose first child is the marker the line is
            // centred on, or this cast throws.
            val itemView = childView as ViewGroup
            val kid = itemView.getChildAt(0)
            val displayMetrics = itemView.context.resources.displayMetrics
            // 文字偏移找了下规律加的，没那么精准，将就看吧
            // 不一定能刚好居中，目前尺寸x字体来看是可以的

            if (data.isDrawTitle) {
                val y = TypedValue.applyDimension(unit, 39f, displayMetrics)
                textPaint.getFontMetrics(fontMetrics)
                val text = data.year.toString()
                // Distance from the baseline to the midpoint of the text's vertical extent, so the
                // year sits roughly centred on the 39dp line; with top -30 and bottom 8, delta is
                // 38/2 - 8 = 11.
                val delta = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom
                c.drawText(text, outBounds.left * 1f + kid.left, outBounds.top + y - delta, textPaint)
            }
            val (prev, current, next) = triple(childView, parent)

            // Each loop steps by twice this length, giving 5dp dashes separated by 5dp gaps.
            val dashLength = TypedValue.applyDimension(unit, 5f, displayMetrics).toInt()
            // Dashed timeline: starts at the first item of a year, ends at the last one, spans the whole item in between
            when {
                ((current?.year != prev?.year) && current?.year == next?.year) -> {
                    // First item of a year: dashes run from the marker centre to the bottom, and
                    // title items measure from the 55dp offset instead of kid.top. An item whose
                    // year differs from both neighbours matches no branch and gets no line.
                    val top = TypedValue.applyDimension(unit, 55f, displayMetrics)
                        .toInt()
                    val bslV = if (data.isDrawTitle) outBounds.top + top + (kid.height / 2) else outBounds.top + kid.top + (kid.height / 2)
                    for (bsl in (bslV until outBounds.bottom step dashLength * 2)) {
                        c.drawLine(outBounds.left + kid.left + kid.width / 2f, bsl * 1f, outBounds.left + kid.left + kid.width / 2f, bsl + dashLength * 1f, paint)
                    }
                }
                (current?.year == prev?.year && (current?.year != next?.year)) -> {
                    // Last item of its year: dashes run from the item top down to the marker
                    // centre, meeting the segment above.
                    for (bsl in (outBounds.top until outBounds.top + kid.top + (kid.height / 2) step dashLength * 2)) {
                        c.drawLine(outBounds.left + kid.left + kid.width / 2f, bsl * 1f, outBounds.left + kid.left + kid.width / 2f, bsl + dashLength * 1f, paint)
                    }
                }
                (current?.year == prev?.year && (current?.year == next?.year)) -> {
                    // Middle item of a year: dashes cover the whole height so neighbouring
                    // segments join.
                    for (bsl in (outBounds.top until outBounds.bottom step dashLength * 2)) {
                        c.drawLine(outBounds.left + kid.left + kid.width / 2f, bsl * 1f, outBounds.left + kid.left + kid.width / 2f, bsl + dashLength * 1f, paint)
                    }
                }
            }
        }
        // Pairs with the save before the loop.
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == -1) return

        val displayMetrics = view.context.resources.displayMetrics
        val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, displayMetrics)
            .toInt()

        val subAdapter = parent.adapter as? SubAdapter ?: return
        val data = subAdapter.peek(adapterPosition) ?: return
        if (data.isDrawTitle) {
            // Only title items get space; others keep the zero offsets from super.
            outRect.set(0, top, 0, 0) // 利用 ItemDecoration 防止叠加
        }
    }

    // Previous, current and next item around the given view
    private fun triple(view: View, parent: RecyclerView): Triple<Log1228?, Log1228?, Log1228?> {
        val adapterPosition = parent.getChildAdapterPosition(view)

        val subAdapter = parent.adapter as? SubAdapter
        if (subAdapter != null) {
            val count = subAdapter.itemCount
            // Positions outside 0 until itemCount yield null, so the first item's prev is null. A
            // null year never equals a real one, which makes that item a start.
            return Triple(
                if (adapterPosition - 1 in 0 until count) subAdapter.peek(adapterPosition - 1) else null,
                if (adapterPosition in 0 until subAdapter.itemCount) subAdapter.peek(adapterPosition) else null,
                if (adapterPosition + 1 in 0 until subAdapter.itemCount) subAdapter.peek(adapterPosition + 1) else null
            )
        }
        return Triple(null, null, null)
    }
}
