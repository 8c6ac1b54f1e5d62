/*
 * A small 12sp label with the ic_qa_time icon at its start edge, vertically centred with the text;
 * callers supply the text.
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

internal class QATimeTextView(context:Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
        setCompoundDrawables(
            ContextCompat.getDrawable(context, R.drawable.ic_qa_time)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            },
            null,
            null,
            null,
        )
        compoundDrawablePadding = dpToPxInt(4f)
        gravity = Gravity.CENTER_VERTICAL
    }

}
