/*
 * Single-line regular 11sp subtitle text that ends with an ellipsis when too long. Font padding is
 * off so the view's height stays close to the text itself.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import com.google.android.material.textview.MaterialTextView

internal class SubTitleTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 11F
        typeface = Typeface.DEFAULT
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#FF515A6B"))
    }
}
