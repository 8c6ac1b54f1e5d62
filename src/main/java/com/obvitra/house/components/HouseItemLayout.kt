/*
 * Lays out one house listing as a horizontal row: a HouseLeftLayout, a blank Space and a
 * HouseRightLayout side by side, with widths shared by weight. updateUI hands the thumbnail and
 * price-trend values to the left part and the text, tags and price pairs to the right part.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Space

class HouseItemLayout(context: Context) : LinearLayout(context) {
    private val leftLayout: HouseLeftLayout = HouseLeftLayout(context)
    private val space: Space = Space(context)
    private val rightLayout: HouseRightLayout = HouseRightLayout(context)

    init {
        leftLayout.id = View.generateViewId()
        space.id = View.generateViewId()
        rightLayout.id = View.generateViewId()
        // Widths split by weight 128 : 12 : 195.
        addView(leftLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 128f })
        addView(space, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 12f })
        addView(rightLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {weight = 195f})
        orientation = HORIZONTAL
    }

    fun updateUI(
        thumbnail: String?, title: String?, subTitle: String?,
        tags: List<String>?, totalPrice: Pair<String?, String?>?, unitPrice: Pair<String?, String?>?,
        priceType: String?, priceContent: String?
    ) {
        leftLayout.updateCoverAndTrend(thumbnail, priceType, priceContent)
        rightLayout.updateInfo(title, subTitle, tags, totalPrice, unitPrice)
    }
}
