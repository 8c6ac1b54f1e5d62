/*
 * Shows a total price and a unit price side by side, each as a number followed by its unit text,
 * in two text sizes and colors. Each pair sits in its own horizontal group with bottom gravity, so
 * the larger number and the smaller unit line up at their lower edge. updatePrice writes all four
 * texts, then decides visibility from the number alone: each unit view copies its number's
 * visibility, so a number and its unit always appear or disappear together.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import kotlin.Pair

class HousePriceLayout(context: Context) : LinearLayout(context) {
    /**
     * Text sizes on these views are in sp, and font padding is turned off so the bottom-aligned
     * glyphs in each pair sit closer to one line.
     */
    private val tvTotalPrice = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFE6452C"))
    }
    private val tvTotalPriceUnit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 13f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FFE6452C"))
    }
    private val tvUnitPrice = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 11f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF858C9C"))
    }
    private val tvUnitPriceUnit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 10f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
    }

    init {
        val totalPriceLayout = LinearLayout(context).apply {
            addView(tvTotalPrice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(tvTotalPriceUnit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            gravity = Gravity.BOTTOM
        }
        val unitPriceLayout = LinearLayout(context).apply {
            addView(tvUnitPrice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(tvUnitPriceUnit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            gravity = Gravity.BOTTOM
        }
        addView(totalPriceLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Keeps a 5 dp gap between the total-price group and the unit-price group.
        addView(unitPriceLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(5f)
        })
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updatePrice(
        totalPrice: Pair<String?, String?>?,
        unitPrice: Pair<String?, String?>?
    ) {
        // The texts are written even when the views are hidden below. A null pair, or a null
        // element, sets the text to null.
        tvTotalPrice.text = totalPrice?.first
        tvTotalPriceUnit.text = totalPrice?.second
        tvUnitPrice.text = unitPrice?.first
        tvUnitPriceUnit.text = unitPrice?.second

        // A number is shown only if it is non-null, not blank and does not contain the fixed
        // marker string. For example, ("", unit) or null hides both views, while a plain figure
        // such as ("120", unit) shows both. isVisible = false sets GONE, so a hidden pair also
        // gives up its width.
        tvTotalPrice.isVisible = totalPrice?.first?.isNotBlank() == true && totalPrice.first?.contains("\u6682\u65e0") != true
        // Copies the number's visibility, so a unit is never shown without its number, even when
        // the unit text itself is present.
        tvTotalPriceUnit.isVisible = tvTotalPrice.isVisible
        tvUnitPrice.isVisible = unitPrice?.first?.isNotBlank() == true && unitPrice.first?.contains("\u6682\u65e0") != true
        tvUnitPriceUnit.isVisible = tvUnitPrice.isVisible
    }
}
