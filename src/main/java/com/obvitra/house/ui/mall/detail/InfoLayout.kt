/*
 * Stacks a title, a subtitle and a price block, each centred horizontally, and spreads them evenly
 * over whatever height the parent gives. updateUI replaces the two texts and passes the price
 * string on to the price block.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import com.obvitra.house.util.dpToPxInt

/**
 * 标题、副标题、价格
 */
@SuppressLint("ViewConstructor")
internal class InfoLayout(context: Context) : LinearLayout(context) {

    private val tvTitle = TitleTextView(context)
    private val tvSubTitle = SubTitleTextView(context)
    private val priceLayout = PriceLayout(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Four zero-sized spaces with weight 1 sit before, between and after the three rows and
        // split the spare height equally. For example, 40px of slack gives each gap 10px.
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(tvSubTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(priceLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(Space(context), LayoutParams(0, 0, 1f))
        (tvSubTitle.layoutParams as LayoutParams).apply {
            // These 4dp top margins are added to the weighted gaps, so the rows below the title
            // always keep at least that spacing.
            topMargin = dpToPxInt(this@InfoLayout, 4f)
            tvSubTitle.layoutParams = this
        }
        (priceLayout.layoutParams as LayoutParams).apply {
            topMargin = dpToPxInt(this@InfoLayout, 4f)
            priceLayout.layoutParams = this
        }
    }

    fun updateUI(title: String?, subTitle: String?, price: String?) {
        tvTitle.text = title
        tvSubTitle.text = subTitle
        priceLayout.updateUI(price)
    }

}
