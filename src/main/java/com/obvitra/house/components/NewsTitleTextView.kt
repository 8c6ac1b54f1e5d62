/*
 * Sets up bold 15-size title text with font padding removed, a limit of two lines ending in an
 * ellipsis, and dpToPx(this, 2f) of extra spacing added between lines.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import com.obvitra.house.util.dpToPx
import com.google.android.material.textview.MaterialTextView

internal class NewsTitleTextView(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setLineSpacing(dpToPx(this, 2f), 1f)
    }
}
