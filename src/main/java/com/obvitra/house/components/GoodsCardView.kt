/*
 * Wraps GoodsItemLayout in a white card with 6dp corners and no visible stroke. Content padding is
 * 16dp on the right only, so the image stays flush with the card's left edge while the text stops
 * short of the right edge. updateUI passes its five fields straight through.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

/**
 * Describe: 横条展示的卡片
 */
class GoodsCardView(context: Context) : MaterialCardView(context) {

    private val goodsItemLayout = GoodsItemLayout(context)

    init {
        addView(goodsItemLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setContentPadding(0, 0, dpToPxInt(16f), 0)
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        saleNum: String?,
        price: String?,
    ) {
        goodsItemLayout.updateUI(thumbnail, title, subTitle, saleNum, price)
    }
}
