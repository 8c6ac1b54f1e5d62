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
     * Child views are built from this.context in property initializers, which run before init, so
     * they exist by the time init adds them in order: title, price inputs, then multiple choice.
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
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the title spans the width but only needs a
        // left inset.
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

        // Orientation is set after the children are added; LinearLayout applies it at measure
        // time, so the order of these calls does not matter.
        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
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
