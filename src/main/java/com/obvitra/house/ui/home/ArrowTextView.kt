/*
 * Styles a small grey label with an arrow icon drawn after its text, vertically centered.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class ArrowTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_home_frame_arrow)?.apply {
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // here; a missing drawable leaves the end slot empty.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        setCompoundDrawables(null, null, icon, null)
        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.CENTER_VERTICAL
    }

}
