/*
 * Builds the small text chip used for house tags: 10sp grey text on a light background with
 * slightly rounded corners, with 4dp of padding at the sides and 2dp above and below.
 */
@file:JvmName("HouseItemKt")

package com.obvitra.house.ui.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

fun HouseItemTagView(context: Context) = MaterialTextView(context).apply {
    includeFontPadding = false
    textSize = 10f
    setTextColor(Color.parseColor("#FF515A6B"))
    // Kept as a View so the drawable's apply block, where this is the drawable, can still call
    // dpToPx.
    val view: View = this
    background = GradientDrawable().apply {
        setColor(Color.parseColor("#FFEDEFF2"))
        cornerRadius = view.dpToPx(1f)
    }
    val horizontalPadding = dpToPxInt(4f)
    setPadding(horizontalPadding, dpToPxInt(2f), horizontalPadding, dpToPxInt(2f))
}
