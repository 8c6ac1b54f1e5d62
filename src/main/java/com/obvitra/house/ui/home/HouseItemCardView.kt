/*
 * Puts a HouseItemView inside a white card with 6dp rounded corners and no border, and passes
 * every listing field straight through to it in the same order.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

internal class HouseItemCardView(context: Context) : MaterialCardView(context) {

    private val houseItemView: HouseItemView = HouseItemView(context).also {
        addView(it, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    init {
        // Zero content padding lets the inner view reach the card's edges, so the thumbnail is
        // clipped by the rounded corners.
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        // Zero width and a transparent colour together make sure no outline is drawn.
        strokeWidth = 0
        setStrokeColor(Color.TRANSPARENT)
    }

    fun updateUI(
        thumbnail: String?,
        location: String?,
        title: String?,
        subTitle: String?,
        totalPrice: String?,
        totalPriceUnit: String?,
        unitPrice: String?,
        unitPriceUnit: String?,
        priceType: String?
    ) {
        houseItemView.updateUI(thumbnail, location, title, subTitle, totalPrice, totalPriceUnit, unitPrice, unitPriceUnit, priceType)
    }

}
