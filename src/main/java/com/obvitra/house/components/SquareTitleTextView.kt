/*
 * A bold 14sp text view in a dark colour for titles, limited to two lines, with an ellipsis at the
 * end when the text runs longer.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import com.google.android.material.textview.MaterialTextView

internal class SquareTitleTextView(context: Context) : MaterialTextView(context) {
    init {
        textSize = 14F
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

}
