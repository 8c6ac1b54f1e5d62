/*
 * Wraps one OverviewView in a white card with 6dp corners, no stroke, and content padding of 12dp
 * horizontally and 16dp vertically. Both click callbacks are handed straight to the inner view,
 * and updateUI forwards its five arguments unchanged. The card itself holds no state.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

@SuppressLint("ViewConstructor")
class CDOverviewCardView(
    context: Context,
    onSaleHouseList: () -> Unit,
    onSaleRentClick: () -> Unit
) : MaterialCardView(context) {

    private val overviewView =
        OverviewView(context, onSaleHouseList, onSaleRentClick)

    init {
        addView(overviewView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        // setContentPadding pads the card's child inside the rounded background, giving 12dp left
        // and right and 16dp top and bottom.
        setContentPadding(
            dpToPxInt(12f),
            dpToPxInt(16f),
            dpToPxInt(12f),
            dpToPxInt(16f)
        )
    }

    fun updateUI(
        title: String,
        subTitle: String,
        left: Triple<String, String, String>,
        right: Triple<String, String, String>,
        rent: Triple<String, String, String>
    ) {
        // The three Triples are passed through as-is; how they are shown is up to OverviewView.
        overviewView.updateUI(title, subTitle, left, right, rent)
    }
}
