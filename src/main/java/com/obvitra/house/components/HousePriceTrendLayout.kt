/*
 * Shows a price-trend badge: a background layer with a label centered over it, both chosen from a
 * trend code. updatePriceTrend is the only entry point. It maps the code through two private
 * lookups to a background and a left icon, and these are shared, so every call on one instance
 * reuses the same four drawables. Null, and any code other than the two handled ones, clear both
 * the background and the icon but still show the text.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class HousePriceTrendLayout(context: Context) : FrameLayout(context) {
    private val ivPriceTrend = ImageView(context)
    private val tvPriceTrend = MaterialTextView(context).apply {
        textSize = 10f
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = dpToPxInt(2f)
        setCompoundDrawables(null, null, null, null)
    }
    /**
     * ContextCompat.getDrawable returns a nullable drawable, so a missing resource simply leaves
     * the badge without an icon.
     */
    private val up = ContextCompat.getDrawable(context, R.drawable.ic_house_price_up)
    private val down = ContextCompat.getDrawable(context, R.drawable.ic_house_price_down)

    //左下和右下都是3圆角
    private val upBg = GradientDrawable().apply {
        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, dpToPx(3f), dpToPx(3f), dpToPx(3f), dpToPx(3f))
        setColor(Color.parseColor("#EB5942"))
    }

    private val downBg = GradientDrawable().apply {
        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, dpToPx(3f), dpToPx(3f), dpToPx(3f), dpToPx(3f))
        setColor(Color.parseColor("#33C05C"))
    }

    init {
        // The image view fills the frame and only carries the trend background; the text is added
        // after it so it draws on top.
        addView(ivPriceTrend, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(tvPriceTrend, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun updatePriceTrend(priceType: String?, priceContent: String?) {
        ivPriceTrend.background = priceType.getTrendBackground()
        tvPriceTrend.text = priceContent
        tvPriceTrend.setCompoundDrawables(priceType.getLeftDrawable(), null, null, null)
    }

    private fun String?.getLeftDrawable(): Drawable? {
        return when (this) {
            "099001" -> up
            "099002" -> down
            else -> null
        }?.apply {
            // Compound drawables are drawn at whatever bounds they have, so without giving the
            // icon its intrinsic size here its bounds would be empty and it would not appear.
            bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    private fun String?.getTrendBackground(): GradientDrawable? {
        if (this == "099001") return upBg
        if (this == "099002") return downBg
        return null
    }
}
