/*
 * Styles a text view as a compact outlined button. It has small plain text and a rounded
 * background whose thin stroke uses the same color as the text, with all sizes given in dp.
 */
package com.obvitra.house.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("SetTextI18n")
internal class FooterButton(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#858C9C"))
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(3f)
            setStroke(dpToPxInt(0.5f), Color.parseColor("#858C9C"))
        }
        // Vertical padding is 8dp and horizontal padding 24dp, so the label sits in a wide, low
        // outline.
        val tb = dpToPxInt(8f)
        setPadding(dpToPxInt(24f), tb, dpToPxInt(24f), tb)
    }
}
