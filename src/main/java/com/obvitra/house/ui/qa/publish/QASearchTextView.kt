package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * A styled text view for search fields: 14sp dark text, gray hint, 12dp padding all round, and the
 * same translucent gray fill as the question box but with 3dp corners. It sets no listeners, so
 * any click handling comes from the caller.
 */
@SuppressLint("ViewConstructor")
internal class QASearchTextView(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
        setHintTextColor(Color.parseColor("#FF858C9C"))
        val spacing = dpToPxInt(12f)
        setPadding(spacing, spacing, spacing, spacing)
        GradientDrawable().also {
            it.setColor(Color.parseColor("#0F858C9C"))
            it.cornerRadius = dpToPx(3f)
        }.let { background = it }
    }
}
