/*
 * HDButtonTextView is a centered, bold, rounded text button with a tinted background and 12dp
 * padding on every side, and it runs onClick when tapped.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class HDButtonTextView(context: Context, onClick: () -> Unit) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF3780FF"))
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(Color.parseColor("#0F3780FF"))
        }
        gravity = Gravity.CENTER
        // The 12dp value is converted once and reused for all four sides.
        dpToPxInt(12f).also {
            setPadding(it, it, it, it)
        }
        setOnClickListener {
            onClick()
        }
    }
}
