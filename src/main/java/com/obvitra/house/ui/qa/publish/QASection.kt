package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

/**
 * Bold 15sp section title. Callers may replace the text with spans, as QAQuestionInput does.
 */
@SuppressLint("ViewConstructor")
internal class QASection(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
}
