/*
 * Draws the banner page indicator as a row of dots on a translucent rounded pill. The current
 * page's dot uses the selected width and colour, and the others use the normal ones. onMeasure
 * sizes the view to the same dot layout that onDraw paints, plus padding.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.indicator.BaseIndicator
import kotlin.math.max

class CustomIndicator(context: Context) : BaseIndicator(context) {

    init {
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(8f)
            setColor(Color.parseColor("#33111C34"))
        }

        val horizontalPadding = dpToPxInt(4f)
        val verticalPadding = dpToPxInt(2f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        config.setNormalColor(Color.parseColor("#66FFFFFF"))
        config.setSelectedColor(Color.WHITE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With zero or one page, no dots are drawn, so only the padding is measured.
        val config = config.takeIf { it.indicatorSize > 1 }
        val width: Int
        val height: Int
        if (config != null) {
            // For example, 3 pages with a selected width of 8, a normal width of 6 and a spacing
            // of 4 give 8 + 6×2 + 4×2 = 28 px before padding.
            width = config.selectedWidth +
                    config.normalWidth * (config.indicatorSize - 1) +
                    config.indicatorSpace * (config.indicatorSize - 1)
            height = max(config.normalWidth, config.selectedWidth)
        } else {
            width = 0
            height = 0
        }
        setMeasuredDimension(
            resolveSizeAndState(width + paddingLeft + paddingRight, widthMeasureSpec, 0),
            resolveSizeAndState(height + paddingTop + paddingBottom, heightMeasureSpec, 0)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The colours are reapplied on every draw, so the init colours win even if the config's
        // colours change between draws.
        config.setNormalColor(Color.parseColor("#66FFFFFF"))
        config.setSelectedColor(Color.WHITE)

        config.takeIf { it.indicatorSize > 1 }?.run {
            var offsetX = paddingLeft.toFloat()
            val offsetY = paddingTop.toFloat()
            for (i in 0 until indicatorSize) {
                val isCurrentItem = (i == currentPosition)
                mPaint.color = (if (isCurrentItem) selectedColor else normalColor)
                val size = if (isCurrentItem) selectedWidth else normalWidth
                val x = offsetX + (size / 2f)
                // Every dot is centred on the midline of the taller dot size, which keeps mixed
                // sizes aligned in one row.
                val y = offsetY + (max(selectedWidth, normalWidth) / 2f)
                canvas.drawCircle(x, y, size / 2f, mPaint)
                // Steps right by this dot's own width plus the gap, matching the width sum used in
                // onMeasure.
                offsetX += size + indicatorSpace
            }
        }
    }
}
