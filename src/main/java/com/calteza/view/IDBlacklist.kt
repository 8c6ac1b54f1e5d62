/*
 * Item decoration that gives every row fixed offsets in getItemOffsets. In onDraw it paints each
 * row's decorated bounds white and draws a thin inset divider along the bottom. Both steps use
 * pixel sizes fixed once, when the decoration is created.
 */
package com.calteza.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils.dp2px

/**
 * Blacklist rows: white cards with 16dp side and 10dp top/bottom offsets and a light divider along
 * each row's bottom edge, as in the settings blacklist (my.setting.BlacklistFragment.IDBlack).
 */
class IDBlacklist : RecyclerView.ItemDecoration() {

    val dp10 = dp2px(10F)
    val dp16 = dp2px(16F)
    val dividerHeight = dp2px(0.5F)

    /**
     * Reused for every child and every frame, so drawing allocates no new objects.
     */
    val outBounds = Rect()
    val paint = Paint().apply { isAntiAlias = true }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // The bounds include the offsets below, so the white area covers the margins too.
            parent.getDecoratedBoundsWithMargins(child, outBounds)

            paint.color = 0xffffffff.toInt()
            c.drawRect(outBounds, paint)

            // The divider runs from 16dp inside the left edge to 16dp inside the right edge and is
            // dividerHeight tall. It is drawn on every row, including the last.
            paint.color = 0xffe6e6e6.toInt()
            c.drawRect(
                (outBounds.left + dp16).toFloat(), (outBounds.bottom - dividerHeight).toFloat(),
                (outBounds.right - dp16).toFloat(), outBounds.bottom.toFloat(), paint
            )
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(dp16, dp10, dp16, dp10)
    }
}
