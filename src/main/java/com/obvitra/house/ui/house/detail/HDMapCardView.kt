/*
 * Hosts a single ZBPTView in a white card with 6 dp corners and no stroke. The constructor
 * callbacks and the updateUI arguments pass through to ZBPTView untouched, so this class adds only
 * the card styling.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

class HDMapCardView(
    context: Context,
    onMapClick: (latitude: Double, longitude: Double, houseMark: String) -> Unit,
    onTabSelected: (index: Int) -> Unit
) : MaterialCardView(context) {
    private val zbptView = ZBPTView(context, onMapClick, onTabSelected)

    fun updateUI(
        latitude: Double,
        longitude: Double,
        communityName: String,
        list: List<Pair<String, String>>,
        selectedIndex: Int
    ) {
        zbptView.updateUI(latitude, longitude, communityName, list, selectedIndex)
    }

    init {
        addView(zbptView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }
}
