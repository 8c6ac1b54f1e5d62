/*
 * A fixed-style description text view: 12sp regular text in a fixed colour, 6 dp of extra line
 * spacing, 12 dp padding on every side, and a background drawable. Callers only need to set the
 * text.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
class DescTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FFA86F50"))
        setLineSpacing(dpToPx(6f), 1f)
        setBackgroundResource(R.drawable.ic_mall_desc_bg)
        val padding = dpToPxInt(12f)
        setPadding(padding, padding, padding, padding)
    }
}
