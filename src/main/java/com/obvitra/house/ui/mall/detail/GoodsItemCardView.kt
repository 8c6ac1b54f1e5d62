/*
 * Wraps the standard goods item in a white card with corners of radius dpToPx(6f) and no border.
 * Zero content padding lets the item reach the card edges, and updateUI passes all four values
 * straight through.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

class GoodsItemCardView(context: Context) : MaterialCardView(context) {

    private val goodsItemView = GoodsItemView(context)

    init {
        addView(goodsItemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

    fun updateUI(thumbnail: String?, title: String?, subTitle: String?, price: String?) {
        goodsItemView.updateUI(thumbnail, title, subTitle, price)
    }
}
