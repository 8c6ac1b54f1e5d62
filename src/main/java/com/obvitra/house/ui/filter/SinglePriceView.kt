/*
 * Lays out a bold title, the min/max price input row and a SingleChoice grid of presets, top to
 * bottom on a white background. It holds no state of its own. Text setters, list updates and
 * keyboard calls are forwarded to PriceEditLayout or SingleChoice, and the constructor callbacks
 * are handed straight to those children. The owner therefore receives edits and preset taps, and
 * must push the resulting state back through setMinPrice, setMaxPrice and updateUiState.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SinglePriceView(
    context: Context,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (Int) -> Unit
) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context)
    private val priceEditLayout =
        PriceEditLayout(context, onMinPriceChange, onMaxPriceChange, onFocusChange)
    private val singleChoice = SingleChoice(context, onValueChange)

    init {
        tvTitle.id = View.generateViewId()
        tvTitle.includeFontPadding = false
        tvTitle.textSize = 18f
        tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvTitle.setTextColor(Color.parseColor("#FF111C34"))
        tvTitle.text = "价格区间(万)"
        addView(
            tvTitle, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = this@SinglePriceView.dpToPxInt(22f)
                leftMargin = this@SinglePriceView.dpToPxInt(16f)
            }
        )
        addView(
            priceEditLayout, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = this@SinglePriceView.dpToPxInt(16f)
                bottomMargin = this@SinglePriceView.dpToPxInt(16f)
                leftMargin = this@SinglePriceView.dpToPxInt(16f)
                rightMargin = this@SinglePriceView.dpToPxInt(16f)
            }
        )
        // The grid is added without margins and relies on its own side padding and item offsets
        // for spacing.
        addView(
            singleChoice,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
    }

    fun setMinPrice(minPrice: String) {
        priceEditLayout.setMinPrice(minPrice)
    }

    fun setMaxPrice(maxPrice: String) {
        priceEditLayout.setMaxPrice(maxPrice)
    }

    /**
     * A selectedIndex of -1 shows the list with no preset highlighted.
     */
    fun updateUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        singleChoice.updateUiState(selectedIndex, list)
    }

    /**
     * Clears focus from the input fields as well as hiding the keyboard, while hideSoftInput below
     * only hides the keyboard.
     */
    fun onResetOrConfirm() {
        priceEditLayout.clearEditFocus()
        priceEditLayout.hideSoftInput()
    }

    fun hideSoftInput() {
        priceEditLayout.hideSoftInput()
    }
}
