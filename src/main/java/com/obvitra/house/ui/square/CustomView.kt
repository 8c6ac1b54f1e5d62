/*
 * A bold 12sp centered label whose text color and rounded background both follow the view's
 * selected state, so setting isSelected is all a caller needs to do to restyle it.
 */
package com.obvitra.house.ui.square

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class CustomView(context: Context) : MaterialTextView(context) {

    init {
        // Drops the font's extra top and bottom spacing, so the height comes from the text size
        // plus the padding set below.
        includeFontPadding = false
        textSize = 12F
        typeface = Typeface.DEFAULT_BOLD

        val colorSelected = Color.parseColor("#3780FF")
        val colorNormal = Color.parseColor("#515A6B")
        // Each state is either selected or not, so one of these two entries always matches.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ), intArrayOf(
                colorSelected, // Selected item
                colorNormal,   // Normal item
            )
        )
        setTextColor(colorStateList)
        gravity = Gravity.CENTER

        // Each state gets its own GradientDrawable with a 2dp corner radius, converted to pixels.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                setColor(Color.parseColor("#1A3780FF"))
                cornerRadius = dpToPx(2F)
            })
            addState(intArrayOf(-android.R.attr.state_selected), GradientDrawable().apply {
                setColor(Color.parseColor("#F3F4F5"))
                cornerRadius = dpToPx(2F)
            })
        }
        // setPadding takes whole pixels, so the dp values are converted to ints.
        setPadding(dpToPxInt(12F), dpToPxInt(8F), dpToPxInt(12F), dpToPxInt(8F))
    }
}
