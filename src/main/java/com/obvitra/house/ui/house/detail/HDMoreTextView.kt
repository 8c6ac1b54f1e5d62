/*
 * Clickable label with a right arrow icon that calls the given onClick; its text, color and icon
 * are fixed at construction.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class HDMoreTextView(context: Context, onClick: () -> Unit) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#FF858C9C"))
        text = "查看更多"
        val arrow = ContextCompat.getDrawable(context, R.drawable.ic_community_arrow_right).also {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size; if the drawable is null, no arrow is shown.
            it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        setCompoundDrawables(null, null, arrow, null)
        compoundDrawablePadding = dpToPxInt(2f)
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener { onClick() }
    }
}
