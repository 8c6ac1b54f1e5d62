/*
 * Shows one house listing as a white, flat Material card around a HouseItemLayout. The card only
 * frames the content with padding, a corner radius and no stroke, and forwards the listing data to
 * the inner layout, which draws it.
 */
package com.obvitra.house.ui.main

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.components.HouseItemLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

class HouseItemCardView(context: Context): MaterialCardView(context) {

    private val itemLayout=HouseItemLayout(context)

    init {
        addView(itemLayout)
        // Full width and wrap-content height, so the card's height follows the inner layout.
        itemLayout.layoutParams=FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
        setContentPadding(dpToPxInt(8f),dpToPxInt(8f),dpToPxInt(8f),dpToPxInt(8f))
        setCardBackgroundColor(Color.WHITE)
        radius=dpToPx(6f)
        strokeWidth=0
    }

    fun updateUI(
        thumbnail: String,
        priceType: String,
        priceContent: String,
        title: String,
        subTitle: String,
        tags: List<String>,
        totalPrice: String,
        totalPriceUnit: String,
        unitPrice: String,
        unitPriceUnit: String,
    ) {
        // Pairs each price with its unit and moves the price type and content to the end, matching
        // HouseItemLayout's parameter order.
        itemLayout.updateUI(thumbnail,title,subTitle,tags,totalPrice to totalPriceUnit,unitPrice to unitPriceUnit,priceType,priceContent)
    }
}
