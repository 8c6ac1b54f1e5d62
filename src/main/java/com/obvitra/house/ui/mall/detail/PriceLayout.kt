/*
 * A horizontal row with a fixed unit label followed by the price text, both aligned to the bottom.
 * updateUI changes only the price.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.util.dpToPxInt

internal class PriceLayout(context: Context) : LinearLayout(context) {

    private val tvUnit = UnitTextView(context)
    private val tvPrice = PriceTextView(context)

    init {
        addView(tvUnit, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(tvPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        // This comes after addView, because only then does tvPrice have layout params to update.
        // It leaves a 4dp gap between the unit and the price.
        tvPrice.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = dpToPxInt(4F)
        }

        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    /**
     * A null price clears the text but keeps the unit.
     */
    fun updateUI(price: String?) {
        tvPrice.text = price
    }
}
