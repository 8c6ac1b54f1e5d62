/*
 * A grey 12sp text view with a fixed left icon, set once in the constructor. Callers supply the
 * text through the normal setText, and the icon is centred vertically beside it.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SquareViewNumTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12F
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))

        // Bounds are required because setCompoundDrawables uses the drawable's own bounds. A null
        // result simply leaves no icon.
        val leftDVideo = ContextCompat.getDrawable(context, R.drawable.ic_circle_views_num)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        setCompoundDrawables(leftDVideo, null, null, null)

        compoundDrawablePadding = dpToPxInt(4F)
        gravity = Gravity.CENTER_VERTICAL
    }

}
