/*
 * Lays out two key-value items in one row and fills them from a left pair and a right pair.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

/**
 * 基础属性与配套设施行View
 */
internal class JCXXRowLayout(context: Context) : LinearLayout(context) {

    private val leftItemView = JCXXItemView(context)
    private val rightItemView = JCXXItemView(context)

    init {
        // Both items have zero width and weight 1, so they split the row evenly whatever their
        // text; for example, a 300 px row gives each item 150 px.
        addView(leftItemView, LayoutParams(0, -2, 1f))
        addView(rightItemView, LayoutParams(0, -2, 1f))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(left: Pair<String, String>, right: Pair<String, String>) {
        leftItemView.updateUI(left)
        rightItemView.updateUI(right)
    }
}
