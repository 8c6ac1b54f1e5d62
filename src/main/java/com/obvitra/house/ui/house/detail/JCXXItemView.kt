/*
 * Shows one key and one value side by side, vertically centred, with a dpToPxInt(10f) margin
 * before the value.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * 基础属性与配套设施子项
 */
internal class JCXXItemView(context: Context) : LinearLayout(context) {

    private val tvKey = HDKeyTextView(context)
    private val tvValue = HDValueTextView(context)

    init {
        addView(tvKey, LinearLayout.LayoutParams(-2, -2))
        addView(tvValue, LinearLayout.LayoutParams(-2, -2).apply {
            leftMargin = dpToPxInt(10f)
        })

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Pair.first becomes the key text and Pair.second the value text; nothing else is kept, so
     * each call replaces both.
     */
    fun updateUI(pair: Pair<String, String>) {
        tvKey.text = pair.first
        tvValue.text = pair.second
    }
}
