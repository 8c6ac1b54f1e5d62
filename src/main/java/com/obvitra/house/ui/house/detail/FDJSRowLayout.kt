/*
 * Holds two item views as equal halves of one horizontal row.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
internal class FDJSRowLayout(
    context: Context
) : LinearLayout(context) {

    private val leftItemView = FDJSItemView(context)
    private val rightItemView = FDJSItemView(context)

    init {
        // Each half has zero width and weight 1, so they split the width evenly. Columns then line
        // up across rows even when a right half is empty.
        addView(leftItemView, LayoutParams(0, -2, 1f))
        addView(rightItemView, LayoutParams(0, -2, 1f))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(left: Pair<String, String>, right: Pair<String, String>?) {
        leftItemView.updateUI(left)
        rightItemView.updateUI(right)
    }
}
