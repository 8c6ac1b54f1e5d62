/*
 * Stacks a bold title, the min/max bound inputs and the option chips in a vertical white panel,
 * and hands the caller's callbacks straight to the inputs and chips. The public constructor wires
 * those callbacks directly. The CoverView constructor instead routes them into a CoverPrice that
 * keeps the typed bounds and chosen indexes, and it appends a reset/confirm bar that reads that
 * state. In the plain form coverPrice stays null, so updateUI only redraws the views.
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

/**
 * 价格筛选界面:
 * 1.自定义最小价格、最大价格输入框
 * 2.多选筛选
 */
class PriceView(
    context: Context,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (Set<Int>) -> Unit
) : LinearLayout(context) {

    /**
     * Children are created in field initializers, so they exist before init adds them in the order
     * title, inputs, chips; the CoverView form adds its bar after these.
     */
    private val tvTitle = MaterialTextView(this.context)
    private val priceEditLayout = PriceEditLayout(this.context, onMinPriceChange, onMaxPriceChange, onFocusChange)
    private val multipleChoice = MultipleChoice(this.context, onValueChange)

    init {
        tvTitle.apply {
            id = View.generateViewId()
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.parseColor("#FF111C34"))
            text = "价格区间(万)"
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each child fills the width and sizes its
        // own height.
        addView(tvTitle, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(22F)
            leftMargin = dpToPxInt(16F)
        })

        addView(priceEditLayout, LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(16F)
            bottomMargin = dpToPxInt(16F)
            leftMargin = dpToPxInt(16F)
            rightMargin = dpToPxInt(16F)
        })

        addView(multipleChoice, LayoutParams(-1, -2))

        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
    }

    /** What the CoverView form of this panel has typed and picked, held until confirm. */
    private class CoverPrice {
        var minPrice: String = ""
        var maxPrice: String = ""
        var selectedIndex: Set<Int> = emptySet()
        var list: List<Pair<String, String>> = emptyList()
        /**
         * Set in the private constructor body, after the primary constructor has run; callbacks
         * that fire earlier find it null and skip redrawing.
         */
        var view: PriceView? = null

        fun dropSelection() {
            selectedIndex = emptySet()
            view?.updateUiState(selectedIndex, list)
        }
    }

    private var coverPrice: CoverPrice? = null

    /**
     * The form CoverView builds: a reset/confirm bar under the panel; confirm reports the typed
     * bounds (null when empty) and the ids of the chosen options. Typing a bound drops the chosen
     * options and picking an option clears the bounds, as in MultipleChoicePrice.
     */
    constructor(
        context: Context,
        onResetClick: () -> Unit,
        onConfirmClick: (String?, String?, Set<String>) -> Unit
    ) : this(context, CoverPrice(), onResetClick, onConfirmClick)

    /**
     * The bound handlers drop the chosen options only for non-empty text, so clearing a bound to
     * an empty string keeps the selection.
     */
    private constructor(
        context: Context,
        cover: CoverPrice,
        onResetClick: () -> Unit,
        onConfirmClick: (String?, String?, Set<String>) -> Unit
    ) : this(
        context,
        { cover.minPrice = it; if (it.isNotEmpty()) cover.dropSelection() },
        { cover.maxPrice = it; if (it.isNotEmpty()) cover.dropSelection() },
        {},
        { selected ->
            // Chips redraw only through updateUiState (MultipleChoice changes nothing on a click).
            cover.view?.apply {
                // Clearing with empty text does not undo the new selection, because the bound
                // handlers drop options only on non-empty input.
                setMinPrice("")
                setMaxPrice("")
                updateUiState(selected, cover.list)
            }
            cover.selectedIndex = selected
        }
    ) {
        coverPrice = cover
        cover.view = this
        addView(ResetConfirmLayout(context, {
            // Both buttons clear focus and hide the keyboard before the caller's callback runs.
            onResetOrConfirm()
            onResetClick()
        }, {
            onResetOrConfirm()
            // Empty bounds become null, and getOrNull skips indexes past the end of cover.list;
            // for example, selectedIndex {1, 5} with two options reports only the id at index 1.
            onConfirmClick(
                cover.minPrice.ifEmpty { null },
                cover.maxPrice.ifEmpty { null },
                cover.selectedIndex.mapNotNull { cover.list.getOrNull(it)?.first }.toSet()
            )
        }), LayoutParams(-1, -2))
    }

    /** Shows CoverView's price state: the typed bounds and the options whose ids are chosen. */
    fun updateUI(minPrice: String?, maxPrice: String?, list: List<Pair<String, String>>, selectedIndex: Set<String>) {
        setMinPrice(minPrice ?: "")
        setMaxPrice(maxPrice ?: "")
        // Maps ids to positions: with list [("a", …), ("b", …)] and ids {"b", "x"}, indexes is
        // {1}, and unknown ids are dropped.
        val indexes = list.indices.filter { list[it].first in selectedIndex }.toSet()
        // Only the CoverView form keeps this state, so a later confirm reports what was shown
        // here.
        coverPrice?.let {
            it.list = list
            it.selectedIndex = indexes
        }
        updateUiState(indexes, list)
    }

    fun setMinPrice(minPrice: String) {
        priceEditLayout.setMinPrice(minPrice)
    }

    fun setMaxPrice(maxPrice: String) {
        priceEditLayout.setMaxPrice(maxPrice)
    }

    fun updateUiState(selectedIndex: Set<Int>, list: List<Pair<String, String>>) {
        multipleChoice.updateUiState(selectedIndex, list)
    }

    /**
     * 重置或确认时，清除输入框的焦点并隐藏软键盘
     */
    fun onResetOrConfirm() {
        priceEditLayout.clearEditFocus()
        priceEditLayout.hideSoftInput()
    }

    fun hideSoftInput() {
        priceEditLayout.hideSoftInput()
    }
}
