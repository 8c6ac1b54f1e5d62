/*
 * Draws the banner's page indicator as a row of dots on a rounded, translucent pill. onMeasure
 * sizes the view to fit the dots plus padding, and onDraw lays them out left to right with the
 * same widths and spacing, so the two must change together. The selected dot uses the selected
 * width and white. The others use the normal width and translucent white.
 */
package com.obvitra.house.ui.mall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.BaseIndicator
import kotlin.math.max

internal class CustomIndicator(context: Context) : BaseIndicator(context) {
    init {
        val drawable = GradientDrawable()
        drawable.cornerRadius = dpToPx(8f)
        drawable.setColor(Color.parseColor("#33111C34"))
        background = drawable
        setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))
        config.apply {
            setNormalColor(Color.parseColor("#66FFFFFF"))
            setSelectedColor(Color.WHITE)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mWidth = 0
        var mHeight = 0
        // With zero or one page, no dots are counted, and the view is only its padding.
        val config: IndicatorConfig? = if (config.indicatorSize > 1) config else null
        if (config != null) {
            // Example: 3 pages, selectedWidth 10, normalWidth 6 and indicatorSpace 4 give 10 + 12
            // + 8 = 30 px before padding.
            mWidth += config.selectedWidth + config.normalWidth * (config.indicatorSize - 1)
            mWidth += config.indicatorSpace * (config.indicatorSize - 1)
            mHeight = max(config.normalWidth, config.selectedWidth)
        }
        mWidth += paddingLeft + paddingRight
        mHeight += paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSizeAndState(mWidth, widthMeasureSpec, 0),
            resolveSizeAndState(mHeight, heightMeasureSpec, 0)
        )
    }

    override fun onDraw(canvas: Canvas?) {
        var left = paddingLeft.toFloat()
        var top = paddingTop.toFloat()
        // The colors are set again on every draw.
        config.apply {
            setNormalColor(Color.parseColor("#66FFFFFF"))
            setSelectedColor(Color.WHITE)
        }
        val config: IndicatorConfig? = if (config.indicatorSize > 1) config else null
        if (config != null) {
            for (i in 0 until config.indicatorSize) {
                val selected = i == config.currentPosition
                mPaint.color = if (selected) config.selectedColor else config.normalColor
                val radius = (if (selected) config.selectedWidth else config.normalWidth) / 2f
                val cx = left + radius
                // Each dot is centered vertically in the row, half the larger width below the top
                // padding.
                val cy = top + max(config.selectedWidth, config.normalWidth) / 2f
                canvas?.drawCircle(cx, cy, radius, mPaint)
                // The position advances by the diameter plus the spacing, which matches the width
                // summed in onMeasure.
                left += radius * 2 + config.indicatorSpace
            }
        }
    }
}
