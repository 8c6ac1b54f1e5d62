/*
 * A plain 12sp label with a fixed caption, styled in the same grey as QATimeTextView, with no icon
 * and no update method.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import com.google.android.material.textview.MaterialTextView

internal class QAWaitingTextView(context: Context):MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
        text = "等待回答"
    }
}
