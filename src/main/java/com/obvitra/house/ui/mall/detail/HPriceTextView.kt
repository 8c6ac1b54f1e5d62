/*
 * Text style for the price figure. textSize here is in scaled pixels, and dropping font padding
 * keeps its bottom close to the glyphs for bottom alignment.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

// 22，bold，FFE6452C
internal class HPriceTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 22f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFE6452C"))
    }
}
