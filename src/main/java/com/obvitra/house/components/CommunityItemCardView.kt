/*
 * Wraps a CommunityItemView in a white card with 6 dp corners and 8 dp content padding on every
 * side. Callers only use updateUI, which passes its four values to the inner view unchanged.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

class CommunityItemCardView(context: Context) : MaterialCardView(context) {

    private val communityItemView = CommunityItemView(context)

    init {
        addView(communityItemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val padding = dpToPxInt(8f)
        setContentPadding(padding, padding, padding, padding)
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        // A zero stroke width means the card draws no border.
        strokeWidth = 0
    }

    fun updateUI(thumbnail: String?, title: String?, subTitle: String?, unitPrice: String?) {
        communityItemView.updateUI(thumbnail, title, subTitle, unitPrice)
    }
}
