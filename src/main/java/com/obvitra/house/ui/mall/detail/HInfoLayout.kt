/*
 * Stacks the title, subtitle and price row vertically with a weight-1 Space before, between and
 * after them. Whatever height the layout is given beyond its children is split into four equal
 * gaps.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.widget.LinearLayout
import android.widget.Space

// 剩下的空间均分到空格里边
internal class HInfoLayout(context: Context) : LinearLayout(context) {

    private val tvTitle: HTitleTextView = HTitleTextView(context)
    private val tvSubTitle: HSubTitleTextView = HSubTitleTextView(context)
    private val priceLayout: HPriceLayout = HPriceLayout(context)

    init {
        // Example: a 94-tall layout whose three children take 60 leaves 34, so each Space gets
        // about 8.5.
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(tvSubTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(priceLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(Space(context), LayoutParams(0, 0, 1f))

        orientation = VERTICAL
    }

    fun updateUI(title: String?, subTitle: String?, price: String?) {
        tvTitle.text = title
        tvSubTitle.text = subTitle
        priceLayout.updateUI(price)
    }
}
