/*
 * Lays out a section title row, with an indicator at the start edge showing the title in its label
 * and an arrow text at the end edge showing the subtitle, both sized to their content.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

class TitleLayout(context: Context) : FrameLayout(context) {
    private val tvIndicator = IndicatorView(context)
    private val tvArrow = ArrowTextView(context)

    init {
        addView(tvIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START))
        addView(tvArrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
    }

    fun updateUI(title: String?, subTitle: String?) {
        tvIndicator.tvLabel.text = title
        tvArrow.text = subTitle
    }
}
