/*
 * A text view built in code with fixed title styling: bold 18sp text in one set color, with font
 * padding removed so the glyphs sit tight to the bounds.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

class HDTitleTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
}
