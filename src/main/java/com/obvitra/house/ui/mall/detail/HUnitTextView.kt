/*
 * Fixed-style unit text view built only in code, bold and small, with its accent color set in the
 * constructor.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

/**
 * 单位
 * 12sp    #FFE6452C
 */
@SuppressLint("ViewConstructor")
internal class HUnitTextView(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT_BOLD
        // The literal is a Long because it exceeds the Int range; toInt() keeps the same ARGB
        // bits.
        setTextColor(0xffe6452c.toInt())
    }
}
