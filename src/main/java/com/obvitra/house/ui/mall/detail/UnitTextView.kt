/*
 * Bold 12sp label whose text is fixed at construction and colored like PriceTextView. PriceLayout
 * places it before the price.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

internal class UnitTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12F
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFE6452C"))
        text = "\u00A5"
    }
}
