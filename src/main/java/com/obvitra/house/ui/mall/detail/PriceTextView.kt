/*
 * Single-line bold 16sp price text that ends with an ellipsis when too long. It uses the same
 * color as UnitTextView, and font padding is off so its bottom lines up with the unit.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import com.google.android.material.textview.MaterialTextView

internal class PriceTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 16F
        typeface = Typeface.DEFAULT_BOLD
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#FFE6452C"))
    }
}
