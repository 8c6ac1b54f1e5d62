/*
 * Lays out a filter row of three columns: a label column, a scrolling district list and a
 * scrolling street list. Tapping a district does four things: it resets the street set, looks up
 * that district's streets in the payload map by its first value, refreshes the street column, and
 * reports the index and a copy of the set through onStreetClick. The four-argument updateUI fills
 * list and map, so it must run before district taps can find streets.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

internal class DistrictLayout(context: Context, onStreetClick: (Int, Set<String>) -> Unit) :
    LinearLayout(context) {

    private val tvArea = AreaItemView(context)
    private val space = LinearLayout(context)
    private val districtListView = DistrictListView(context) { position ->
        selectedDistrictIndex = position
        // The street choice is cleared in place and reset to a single empty-string entry rather
        // than left empty, so any holder of this same set object sees the reset.
        selectedStreetIndex.clear()
        selectedStreetIndex.add("")
        dataList = map[list[position].first] ?: listOf()
        updateUI(dataList, selectedStreetIndex)
        onStreetClick(selectedDistrictIndex, selectedStreetIndex.toSet())
    }
    /**
     * The row argument is ignored; the report reads selectedStreetIndex, the same mutable set that
     * is handed to streetListView.
     */
    private val streetListView = StreetListView(context) {
        onStreetClick(selectedDistrictIndex, selectedStreetIndex.toSet())
    }
    var selectedDistrictIndex = -1
        private set
    var selectedStreetIndex = mutableSetOf<String>()
        private set
    private val districtScrollView = NestedScrollView(context)
    private val streetScrollView = NestedScrollView(context)
    private var list = listOf<Pair<String, String>>()
    private var map = mapOf<String, List<Pair<String, String>>>()
    private var dataList = listOf<Pair<String, String>>()

    init {
        with(tvArea) {
            updateUI("区域", true)
            isSelected = true
        }
        with(space) {
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.parseColor("#FFEDEFF2"))
        }

        with(space) { addView(tvArea, LinearLayout.LayoutParams(-1, -2)) }
        with(districtScrollView) { addView(districtListView, LinearLayout.LayoutParams(-1, -2)) }
        with(streetScrollView) { addView(streetListView, LinearLayout.LayoutParams(-1, -2)) }
        with(this) {
            // Widths split by weight 73:115:187, so on a 375px row the columns are 73, 115 and
            // 187px wide.
            addView(space, LinearLayout.LayoutParams(0, -2, 73f))
            addView(districtScrollView, LinearLayout.LayoutParams(0, -2, 115f))
            addView(streetScrollView, LinearLayout.LayoutParams(0, -2, 187f))
            orientation = HORIZONTAL
        }
    }

    fun updateUI(
        selectedDistrictIndex: Int,
        selectedStreetIndex: MutableSet<String>,
        list: List<Pair<String, String>>,
        payload: Map<String, List<Pair<String, String>>>
    ) {
        districtListView.updateUI(list, selectedDistrictIndex)
        this.selectedDistrictIndex = selectedDistrictIndex
        this.selectedStreetIndex = selectedStreetIndex
        this.list = list
        this.map = payload
        // selectedDistrictIndex must be a valid index into list, or this lookup throws.
        dataList = this.map[list[selectedDistrictIndex].first] ?: listOf()
        updateUI(dataList, this.selectedStreetIndex)
    }

    fun updateUI(list: List<Pair<String, String>>, selectedStreetIndex: MutableSet<String>) {
        streetListView.updateUI(list, selectedStreetIndex)
        // When the street column is GONE it leaves the weight sum, so the other two columns share
        // the row at 73:115.
        with(streetScrollView) { visibility = if (list.isNotEmpty()) VISIBLE else GONE }
    }
}
