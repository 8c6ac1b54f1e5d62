/*
 * Stacks a label above a fixed 37×15dp indicator image in a vertical LinearLayout. tvLabel is
 * public so callers set its text directly.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 首页指示器(选中态 / 未选中态)
 */
class IndicatorView(context: Context) : LinearLayout(context) {

    val tvLabel = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f // 15sp
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }

    private val ivIcon = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_home_ellipse_indicator)
    }

    init {
        addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        // The icon has a fixed size rather than wrapping, so the indicator keeps the same size
        // whatever the label's width.
        addView(ivIcon, LayoutParams(dpToPxInt(37f), dpToPxInt(15f)))
        orientation = VERTICAL
    }

}
