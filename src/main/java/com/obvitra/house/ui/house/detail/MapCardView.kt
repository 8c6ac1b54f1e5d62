/*
 * Hosts a MapLayout inside a white, rounded card with a thin outline. The three callbacks go to
 * MapLayout unchanged at construction, and updateUI forwards its five arguments to
 * MapLayout.updateUI, so all map, tab and search behaviour lives there.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

/**
 * 地图详情View
 */
internal class MapCardView(
    context: Context,
    onMapClick: (latitude: Double, longitude: Double, communityName: String) -> Unit,
    onTabSelected: (position: Int) -> Unit,
    onPoiResult: (List<Pair<Int, String>>) -> Unit
) : MaterialCardView(context) {

    private val mapLayout =
        MapLayout(context, onMapClick, onTabSelected, onPoiResult)

    init {
        addView(mapLayout, FrameLayout.LayoutParams(-1, -2))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        // Unlike the attribute card, this card keeps an outline, and its width comes from
        // dpToPxInt(0.5f).
        strokeWidth = dpToPxInt(0.5f)
        strokeColor = Color.parseColor("#1A111C34")
    }

    fun updateUI(
        latitude: Double,
        longitude: Double,
        communityName: String,
        list: List<Pair<String, String>>,
        selectedIndex: Int
    ) = mapLayout.updateUI(latitude, longitude, communityName, list, selectedIndex)
}
