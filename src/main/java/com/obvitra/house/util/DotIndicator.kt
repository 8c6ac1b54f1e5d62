/*
 * Draws banner page dots as circles on a rounded translucent pill. The current page's dot is sized
 * by selectedWidth and the rest by normalWidth. Measuring and drawing walk the dots the same way,
 * so the measured width fits what onDraw paints. With fewer than two pages nothing is drawn.
 */
package com.obvitra.house.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.youth.banner.indicator.BaseIndicator

/**
 * Dot-style banner indicator
 */
class DotIndicator(context: Context) : BaseIndicator(context) {

    init {
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#33111C34"))
            cornerRadius = dpToPx(8f)
        }
        setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (config.indicatorSize > 1) {
            // Width is each dot's width plus one space between neighbours: 3 dots of 8, 16 and 8,
            // with space 6 and padding 4 on each side, give 8 + 32 + 12 = 52.
            var width = paddingLeft + paddingRight
            val height = paddingTop + paddingBottom + config.height
            for (i in 0 until config.indicatorSize) {
                width += if (i == config.currentPosition) config.selectedWidth else config.normalWidth
                width += if (i == config.indicatorSize - 1) 0 else config.indicatorSpace
            }
            setMeasuredDimension(
                resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    override fun onDraw(canvas: Canvas) {
        if (config.indicatorSize < 2) {
            return
        }
        var left = paddingLeft * 1f
        val cy = (paddingTop + config.height + paddingBottom) / 2f
        for (i in 0 until config.indicatorSize) {
            val r: Float
            if (i == config.currentPosition) {
                mPaint.color = config.selectedColor
                // The radius is half the configured width, so a dot's diameter equals the width
                // measured for it.
                r = config.selectedWidth / 2f
            } else {
                mPaint.color = config.normalColor
                r = config.normalWidth / 2f
            }
            val cx = left + r
            canvas.drawCircle(cx, cy, r, mPaint)
            // Advances past this dot's diameter and one gap, matching the sum in onMeasure.
            left = cx + r + config.indicatorSpace
        }
    }
}
