/*
 * A text view built in code for value text: regular 13sp in the same color as HDTitleTextView,
 * with font padding removed.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

class HDValueTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 13f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
    }
}
