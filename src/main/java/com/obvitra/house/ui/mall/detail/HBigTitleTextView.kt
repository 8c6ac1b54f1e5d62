/*
 * Fixed text style for the header big title; dropping font padding lets its bottom edge sit right
 * on the guideline it is constrained to.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

// 18，bold
internal class HBigTitleTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF000000"))
    }
}
