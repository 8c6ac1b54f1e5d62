/*
 * Shows a bold title, a subtitle and a price view stacked vertically and centered horizontally,
 * with 4dp between the rows. updateUI writes the three values straight through and never changes
 * visibility, so a null title or subtitle does not hide its row.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class InfoView(context: Context) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context)
    private val tvSubTitle = MaterialTextView(context)
    private val priceView = PriceView(context)

    init {
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvSubTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(priceView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        tvTitle.apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        tvSubTitle.apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF515A6B"))
        }
        // The cast works only because addView above has already attached LinearLayout params. If
        // this ran before addView, the params would be null and the cast would throw.
        tvSubTitle.layoutParams = (tvSubTitle.layoutParams as LayoutParams).apply {
            topMargin = tvSubTitle.dpToPxInt(4f)
        }
        // The price view gets the same 4dp top gap as the subtitle, which keeps the three rows
        // evenly spaced.
        priceView.layoutParams = (priceView.layoutParams as LayoutParams).apply {
            topMargin = dpToPxInt(4f)
        }
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun updateUI(title: String?, subTitle: String?, price: String?) {
        tvTitle.text = title
        tvSubTitle.text = subTitle
        priceView.updateUI(price)
    }
}
