/*
 * Stacks a full-width thumbnail above the text block of one listing. updateUI splits its nine
 * fields: the thumbnail and location go to HouseThumbnailView, and the title, subtitle and five
 * price fields go to HouseInfoView in their original order.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

internal class HouseItemView(context: Context) : LinearLayout(context) {

    private val houseThumbnailView = HouseThumbnailView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private val houseInfoView = HouseInfoView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        (it.layoutParams as LayoutParams).apply {
            // Only the text block gets margins, so the text is inset 10dp from the sides and 12dp
            // from the bottom while the thumbnail above stays edge to edge.
            topMargin = dpToPxInt(10f)
            bottomMargin = dpToPxInt(12f)
            leftMargin = dpToPxInt(10f)
            rightMargin = dpToPxInt(10f)
        }.let { layoutParams -> it.layoutParams = layoutParams }
    }

    init {
        orientation = VERTICAL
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
        houseThumbnailView.updateUI(thumbnail, location)
        houseInfoView.updateUI(title, subTitle, totalPrice, totalPriceUnit, unitPrice, unitPriceUnit, priceType)
    }

}
