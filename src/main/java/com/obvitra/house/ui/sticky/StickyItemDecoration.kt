/*
 * Draws pinned section bands over a RecyclerView, treating a row as a section start when its view
 * tag contains "0". getItemOffsets reserves a gap above each such row, and onDrawOver paints a
 * cyan band with the tag text into that gap. The topmost band stays pinned to the top edge until
 * the next band pushes it up. It relies on VHSticky setting each row's tag to its label.
 */
package com.obvitra.house.ui.sticky

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class StickyItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Pixel height of both the reserved gap and the drawn band.
     */
    private val mItemOffsetsTop = 100

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.CYAN
    }
    private val mTextPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FF000000")
        color = Color.RED
        textSize = 48.0F
    }
    private val mTextBounds = Rect()

    private val mOutBounds = Rect()


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        //这里绘制内容 会被RecyclerView子view覆盖
        super.onDraw(c, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        //这里绘制内容 会覆盖在 RecyclerView子view上层
        super.onDrawOver(c, parent, state)

        val left = parent.left
        val right = parent.right

        val partition = parent.children.withIndex()

        // The first visible child is always included, so a band stays pinned even after its
        // section start has scrolled away.
        val foldList = partition.filter { it.value.tag.toString().contains("0") || it.index == 0 }.map { it.value }.toList()

        foldList.forEachIndexed { index, iv : View ->

            /* 计算粘性头与头顶的距离 */

            var paintTop = max(iv.top, mItemOffsetsTop)

            val nextFoldItem = foldList.getOrNull(index + 1)

            if (nextFoldItem != null) {
                parent.getDecoratedBoundsWithMargins(nextFoldItem, mOutBounds)

                val min = min(mOutBounds.top, mItemOffsetsTop)

                // Push-up: with the next band's decorated top at 70 and paintTop at 100, this band
                // moves to -30..70.
                paintTop = if (mOutBounds.top < paintTop) {
                    mOutBounds.top
                } else {
                    paintTop
                }
            }

            val top = (paintTop - mItemOffsetsTop).toFloat()
            val bottom = paintTop.toFloat()

            c.drawRect(left.toFloat(), top, right.toFloat(), bottom, paint)

            val text = iv.tag.toString()

            mTextPaint.getTextBounds(text, 0, text.length, mTextBounds)
            // Baseline is half the band height above the bottom plus half the text height,
            // centering the text vertically.
            c.drawText(text, left.toFloat(), bottom - mItemOffsetsTop / 2 + mTextBounds.height() / 2, mTextPaint)
        }
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = if (view.tag.toString().contains("0")) mItemOffsetsTop else 0
    }
}
