/*
 * Wraps a GoodsItemView in a white card with 6 dp corners, no content padding and no visible
 * border. updateUI passes its four values through unchanged.
 */
package com.obvitra.house.components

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
        // A transparent colour together with a zero width keeps any stroke invisible.
        strokeColor = Color.TRANSPARENT
    }

    fun updateUI(thumbnail: String?, title: String?, subTitle: String?, price: String?) {
        goodsItemView.updateUI(thumbnail, title, subTitle, price)
    }
}
