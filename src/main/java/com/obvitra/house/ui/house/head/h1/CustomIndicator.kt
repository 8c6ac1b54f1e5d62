/*
 * Draws the banner's page dots as circles on a rounded translucent pill and sizes itself from the
 * indicator config. onMeasure and onDraw use the same layout rule: the selected dot is
 * selectedWidth wide, the others are normalWidth wide, and indicatorSpace separates them.
 */
package com.obvitra.house.ui.house.head.h1

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.indicator.BaseIndicator

/**
 * @Description: IndicatorView
 */
internal class CustomIndicator(context: Context) : BaseIndicator(context) {

    init {
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(8f)
            setColor(Color.parseColor("#33111C34"))
        }
        setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))

        config.apply {
            setNormalColor(Color.parseColor("#66FFFFFF"))
            setSelectedColor(Color.WHITE)
        }
    }

    /**
     * With three dots, normalWidth 10, selectedWidth 20 and space 8, the content is 10*2 + 20 +
     * 8*2 = 56 wide and 20 tall, plus padding; with one or zero dots only the padding remains.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalLength: Int
        val totalWidth: Int
        (if (config.indicatorSize <= 1) null else config).let {
            if (it != null) {
                totalLength = (it.normalWidth * (it.indicatorSize - 1)
                        + it.selectedWidth
                        + it.indicatorSpace * (it.indicatorSize - 1))
                totalWidth = Math.max(it.normalWidth, it.selectedWidth)
            } else {
                totalLength = 0
                totalWidth = 0
            }
        }
        val width = totalLength + paddingLeft + paddingRight
        val height = totalWidth + paddingTop + paddingBottom
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
            resolveSizeAndState(height, heightMeasureSpec, 0))
    }

    override fun onDraw(canvas: Canvas) {
        // The colors are set again on every draw, so they hold even if the config was changed
        // after init.
        config.apply {
            setNormalColor(Color.parseColor("#66FFFFFF"))
            setSelectedColor(Color.WHITE)
        }
        (if (config.indicatorSize <= 1) null else config)?.let { config ->
            var left = paddingLeft.toFloat()
            val top = paddingTop.toFloat()
            for (i in 0 until config.indicatorSize) {
                val isCurrentItem = i == config.currentPosition
                mPaint.color = if (isCurrentItem) config.selectedColor else config.normalColor
                val width =
                    if (isCurrentItem) config.selectedWidth else config.normalWidth
                // Each circle is centred in its own slot, and vertically within the tallest dot's
                // height; left then advances by slot width plus spacing, which matches the width
                // measured above.
                val cx = left + width / 2.0f
                val cy = top + Math.max(config.selectedWidth, config.normalWidth) / 2.0f
                canvas?.drawCircle(cx, cy, width / 2.0f, mPaint)
                left += width + config.indicatorSpace
            }
        }
    }
}
