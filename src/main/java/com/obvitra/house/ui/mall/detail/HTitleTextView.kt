/*
 * Fixed-style title text view built only in code, with its larger size, bold weight and dark color
 * set when constructed.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

/**
 * 标题
 * 16sp    #FF111C34
 */
@SuppressLint("ViewConstructor")
internal class HTitleTextView(context: Context) : MaterialTextView(context) {
    init {
        // Without font padding the bold text lines up with the 4dp and 12dp margins its parents
        // set.
        includeFontPadding = false
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(0xff111c34.toInt())
    }
}
