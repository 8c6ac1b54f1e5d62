/*
 * A text view with fixed 14 sp size, default typeface, no font padding and one set colour.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

class ZHTextView(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 14F
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF515A6B"))
    }
}
