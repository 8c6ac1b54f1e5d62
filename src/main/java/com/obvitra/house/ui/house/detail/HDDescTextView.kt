/*
 * Text view preset for description text, styled once at construction with no per-use state.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.obvitra.house.util.dpToPx
import com.google.android.material.textview.MaterialTextView

class HDDescTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 13f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF515A6B"))
        // Adds dpToPx(4f) pixels between lines; the multiplier 1 keeps the base line height.
        setLineSpacing(dpToPx(4f), 1f)
    }
}
