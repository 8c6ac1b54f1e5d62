/*
 * Wraps DetailHouseItemLayout in a white Material card with 6dp corners and a thin light stroke.
 * The card adds 12dp of content padding below the item only. The card holds no data of its own:
 * updateUI hands all seven fields unchanged to the inner layout.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

/**
 * Describe: 房源列表CardView
 */
@SuppressLint("ViewConstructor")
internal class DetailHouseCardView(context: Context) : MaterialCardView(context) {

    private val houseItemLayout = DetailHouseItemLayout(context).apply {
        id = View.generateViewId()
    }

    init {
        addView(houseItemLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Only the bottom is padded, so the thumbnail reaches the card's top and side edges while
        // the price row keeps 12dp of room above the card's bottom edge.
        setContentPadding(0, 0, 0, dpToPxInt(12f))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = dpToPxInt(0.5f)
        strokeColor = Color.parseColor("#FFF3F4F5")
    }

    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        totalPrice: String?,
        unitPrice: String?,
        priceType: String?,
        streetName: String?
    ) {
        houseItemLayout.updateUI(thumbnail, title, subTitle, totalPrice, unitPrice, priceType, streetName)
    }
}
