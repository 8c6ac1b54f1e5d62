/*
 * Styles a bold label with the indicator drawable drawn beneath its text, 2dp below, left-aligned.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 首页指示器 TextView
 */
class IndicatorTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))

        // setCompoundDrawables draws with the bounds the drawable already has, so they are set to
        // its intrinsic size. A null drawable leaves the text without an indicator.
        val indicator = ContextCompat.getDrawable(context, R.drawable.ic_home_ellipse_indicator)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        setCompoundDrawables(null, null, null, indicator)
        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.START
    }

}
