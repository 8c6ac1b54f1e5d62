/*
 * Surroundings section that stacks a title bar, a map card and a facility list vertically. The map
 * card hands filtered facility pairs to a callback that refills the list below it. updateUI
 * forwards the data to the map card and stores the coordinates and name, which the title bar
 * passes to onMapClick later.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * @description: 周边
 */
internal class ZBPTView(
    context: Context,
    onMapClick: (Double, Double, String) -> Unit,
    onTabSelected: (Int) -> Unit
) : LinearLayout(context) {

    /**
     * These stay zero and empty until the first updateUI call, so a title tap before then sends
     * these defaults.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var communityName = ""

    private val titleLayout = ZBPTTitleLayout(context) { onMapClick(latitude, longitude, communityName) }
    /**
     * poiLayout is initialized only after this line. This lambda must therefore not be called
     * before construction finishes.
     */
    private val mapLayout = MapCardView(context, onMapClick, onTabSelected) { items ->
        poiLayout.updateUI(items)
    }
    private val poiLayout = ZBPTPoiLayout(context)

    init {
        addView(titleLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(
            mapLayout, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = dpToPxInt(16f) }
        )
        addView(
            poiLayout, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = dpToPxInt(4f) }
        )

        orientation = VERTICAL

        setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
    }


    fun updateUI(
        latitude: Double, longitude: Double, communityName: String, filterItems: List<Pair<String, String>>,
        selected: Int
    ) {
        mapLayout.updateUI(latitude, longitude, communityName, filterItems, selected)

        this.latitude = latitude
        this.longitude = longitude
        this.communityName = communityName
    }
}
