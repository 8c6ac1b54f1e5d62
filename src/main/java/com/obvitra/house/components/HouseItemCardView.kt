/*
 * Wraps HouseItemView in a white Material card with 6 dp rounded corners, 8 dp inner padding and
 * no stroke. updateUI forwards all eight values unchanged, so the card only adds framing and no
 * data logic.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import kotlin.Pair

class HouseItemCardView @JvmOverloads constructor(
    context: Context
) : MaterialCardView(context) {
    /**
     * The only child, as wide as the card. Its height follows its content, so the card grows with
     * the listing text.
     */
    private val houseView = HouseItemView(context)

    init {
        addView(
            houseView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        setContentPadding(dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f), dpToPxInt(8f))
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
        // Forwards everything, with null values passed through for the inner views to handle.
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
