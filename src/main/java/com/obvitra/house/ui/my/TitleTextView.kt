/*
 * Presets a text view as a 14sp bold title in an opaque dark color, with no extra font padding.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import com.google.android.material.textview.MaterialTextView

internal class TitleTextView(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 14F
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
}
