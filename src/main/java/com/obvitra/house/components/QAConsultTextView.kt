/*
 * Builds the fixed consult label for the QA footer: 14sp dark text with the ic_qa_consult icon
 * before it, a 4dp gap, vertically centred.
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

internal class QAConsultTextView(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 14F
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
        // setCompoundDrawables draws using the drawable's own bounds, so the intrinsic size is set
        // first; a missing drawable leaves the label text-only.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_qa_consult)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        setCompoundDrawables(drawable, null, null, null)
        compoundDrawablePadding = dpToPxInt(4F)
        gravity = Gravity.CENTER_VERTICAL
        text = "咨询"
    }
}
