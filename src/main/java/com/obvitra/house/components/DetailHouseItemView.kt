/*
 * Public entry point for a detail listing item. It surrounds a DetailHouseCardView with 4dp of
 * padding on every side, so the card's stroke and corners stay inside the view's bounds. updateUI
 * hands the listing fields down to the card, which passes them on to the item layout.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPxInt

/**
 * Describe: 房源ItemView
 */
@SuppressLint("ViewConstructor")
class DetailHouseItemView(context: Context) : FrameLayout(context) {

    private val houseCardView = DetailHouseCardView(context).apply {
        id = View.generateViewId()
    }

    init {
        addView(houseCardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val padding = dpToPxInt(4f)
        setPadding(padding, padding, padding, padding)
    }

    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        tags: List<String>?,
        totalPrice: String?,
        unitPrice: String?,
        priceType: String?,
        priceContent: String?,
        streetName: String?
    ) {
        // The card, and not this view, decides where each forwarded field is shown.
        houseCardView.updateUI(
            thumbnail,
            title,
            subTitle,
            totalPrice,
            unitPrice,
            priceType,
            streetName
        )
    }
}
