/*
 * Builds the same section title from two separate views instead of a compound drawable. The bold
 * text fills the width and the indicator image sits beneath it at its natural size, at the start
 * side because the layout sets no gravity.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.google.android.material.textview.MaterialTextView

class CLTitleLayout(context: Context) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        text = "北京全部小区"
    }

    private val ivIndicator = ImageView(context).apply {
        setImageResource(R.drawable.ic_cl_title_indicator)
    }

    init {
        // The text can match the parent's width without pushing the image aside, because the
        // layout is vertical and each child gets its own row.
        addView(tvTitle, LayoutParams(-1, -2))
        addView(ivIndicator, LayoutParams(-2, -2))
        orientation = VERTICAL
    }
}
