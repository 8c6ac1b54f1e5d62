/*
 * Shows a fixed "¥" at size 12 followed by a price at size 16, both bold and in the same color.
 * Only the price text changes through updateUI.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView

internal class PriceView(context: Context) : LinearLayout(context) {
    private val tvUnit = MaterialTextView(context)
    private val tvPrice = MaterialTextView(context)

    init {
        addView(tvUnit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvPrice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        tvUnit.run {
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FFE6452C"))
            text = "¥"
        }
        tvPrice.run {
            includeFontPadding = false
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FFE6452C"))
        }
        orientation = HORIZONTAL
        // Gravity.BOTTOM aligns the smaller symbol with the bottom of the larger price text, not
        // its top.
        gravity = Gravity.BOTTOM
    }

    /**
     * A null price clears the number but leaves the "¥" in place.
     */
    fun updateUI(price: String?) {
        tvPrice.text = price
    }
}
