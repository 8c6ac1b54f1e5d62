/*
 * Draws the carousel's page dots as a row of circles, using the indicator config for sizes and
 * colors. The current page gets the selected width and color and the others get the normal ones.
 * onMeasure and onDraw use the same widths and spacing, so the drawn row fits the measured size
 * plus padding. With fewer than two pages, no dots are measured or drawn.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import com.youth.banner.indicator.BaseIndicator
import kotlin.math.max

class HomeIndicator : BaseIndicator {
    private val rect = RectF()
    private val metrics = context.resources.displayMetrics
    private val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //最终宽高
        var finalWidth = 0
        var finalHeight = 0
        // For example, 3 pages with selectedWidth 6, normalWidth 4 and space 5 give a width of 6 +
        // 4·2 + 5·2 = 24 and a height of 6, before padding is added.
        config.takeIf { it.indicatorSize > 1 }?.let { config ->
            //宽度
            finalWidth =
                config.selectedWidth + config.normalWidth * (config.indicatorSize - 1) + config.indicatorSpace * (config.indicatorSize - 1)
            //高度
            finalHeight = max(config.normalWidth, config.selectedWidth)
        }
        finalWidth += paddingLeft + paddingRight
        finalHeight += paddingTop + paddingBottom
        // resolveSizeAndState keeps the wanted size unless the parent's measure spec caps or fixes
        // it.
        finalWidth = resolveSizeAndState(finalWidth, widthMeasureSpec, 0)
        finalHeight = resolveSizeAndState(finalHeight, heightMeasureSpec, 0)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        config.takeIf { it.indicatorSize > 1 }?.let { config ->
            val topY = paddingTop.toFloat()
            var leftX = paddingLeft.toFloat()
            for (i in 0 until config.indicatorSize) {
                val selected = i == config.currentPosition
                mPaint.apply {
                    color = if (selected) config.selectedColor else config.normalColor
                }

                val width = if (selected) config.selectedWidth else config.normalWidth

                val centerX = leftX + (width / 2f)
                // Every dot is centered on the tallest dot's midline, so smaller dots line up
                // vertically with the selected one.
                val centerY = topY + (max(config.selectedWidth, config.normalWidth) / 2f)

                canvas?.drawCircle(centerX, centerY, width / 2f, mPaint)

                // Advancing by this dot's own width keeps a wider selected dot from overlapping
                // its neighbor.
                leftX += (width + config.indicatorSpace).toFloat()
            }
        }
    }
}
