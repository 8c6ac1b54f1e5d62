/*
 * Fixed-style subtitle text view built only in code, so its size, regular weight and color are all
 * applied in the constructor.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

/**
 * 副标题
 * 12sp    #FF515A6B
 */
@SuppressLint("ViewConstructor")
internal class HSubTitleTextView(context: Context) : MaterialTextView(context) {
    init {
        // Drops the font's extra top and bottom padding so vertical spacing comes only from the
        // parent's margins.
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        // The ARGB literal is above Int.MAX_VALUE, so Kotlin types it as Long and toInt() turns it
        // into the signed color int.
        setTextColor(0xff515a6b.toInt())
    }
}
