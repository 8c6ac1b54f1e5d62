/*
 * Splits a listing row horizontally into a cover column and an info column, with a fixed gap
 * between them. updateUI fans its eight inputs out in two calls: the image and price-trend values
 * go to the left column, and the title, tags and prices go to the right.
 */
package com.obvitra.house.components

import android.content.Context
import android.widget.LinearLayout
import android.widget.Space
import kotlin.Pair

class HouseItemView(
    context: Context
) : LinearLayout(context) {
    private val leftLayout = HouseLeftLayout(context)
    private val space = Space(context)
    private val rightLayout = HouseRightLayout(context)

    init {
        // Each child has width 0, so the weights 128:12:195 share the full width. For example, 335
        // px gives 128 px for the cover, a 12 px gap and 195 px for the info column.
        addView(
            leftLayout,
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 128f }
        )
        addView(
            space,
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 12f }
        )
        addView(
            rightLayout,
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 195f }
        )
        orientation = HORIZONTAL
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
        leftLayout.updateCoverAndTrend(
            thumbnail,
            priceType,
            priceContent
        )
        rightLayout.updateInfo(
            title,
            subTitle,
            tags,
            totalPrice,
            unitPrice
        )
    }
}
