/*
 * Wraps HouseItemLayout in a white card with 6dp corners, no stroke and 8dp of content padding on
 * every side, so the content is inset from all edges. updateUI forwards its eight arguments
 * unchanged. Total and unit prices arrive as pairs of nullable strings, a different shape from the
 * single strings the detail views take.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.view.View
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

/**
 * Describe: 房源CardView
 */
class HouseCardView(context: Context) : MaterialCardView(context) {

    private val houseView = HouseItemLayout(context).apply {
        id = View.generateViewId()
    }

    init {
        addView(houseView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setContentPadding(
            dpToPxInt(8f),
            dpToPxInt(8f),
            dpToPxInt(8f),
            dpToPxInt(8f)
        )
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        tags: List<String>?,
        totalPrice: Pair<String?, String?>?,
        unitPrice: Pair<String?, String?>?,
        priceType: String?,
        priceContent: String?
    ) {
        houseView.updateUI(
            thumbnail,
            title,
            subTitle,
            tags,
            totalPrice,
            unitPrice,
            priceType,
            priceContent
        )
    }
}
