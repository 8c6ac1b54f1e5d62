package com.obvitra.house.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * Banner indicator drawing "current/total" (e.g. "2/5") in a dark rounded badge; with one page
 * or none nothing is drawn. The main version's counterpart of com.calteza.common.banner.NumIndicator.
 */
class NumIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {
    private val badgeWidth = dpToPxInt(30f)
    private val badgeHeight = dpToPxInt(15f)
    private val radius = dpToPx(20f)

    init {
        mPaint.textSize = dpToPx(10f)
        mPaint.textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (config.indicatorSize <= 1) return
        setMeasuredDimension(badgeWidth, badgeHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        mPaint.color = Color.parseColor("#70000000")
        canvas.drawRoundRect(RectF(0f, 0f, badgeWidth.toFloat(), badgeHeight.toFloat()), radius, radius, mPaint)
        mPaint.color = Color.WHITE
        // A baseline at 70% of the height roughly centres the text vertically.
        canvas.drawText("${config.currentPosition + 1}/$count", badgeWidth / 2f, badgeHeight * 0.7f, mPaint)
    }
}
