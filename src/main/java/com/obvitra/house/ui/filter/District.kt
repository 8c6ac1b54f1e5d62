/*
 * Builds a panel with three side-by-side columns (city, district, street) above a reset/confirm
 * bar and a dimmed area that can be tapped. Selections cascade from one column to the next.
 * Choosing a city clears the district and streets, and choosing a district clears the streets. At
 * each step the column is refreshed from the shared nested list, then control moves to the next
 * level. The host pushes state in through dispatchUiState and gets the current indices back
 * through onConfirm.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

/**
 * 区县/商圈选择
 *
 * 从左到右:城市,区县,街道/商圈列表
 */
class District(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (Int, Int, Set<Int>) -> Unit,
    onDismiss: () -> Unit
) : LinearLayout(context) {
    /**
     * Index into list of the chosen city, where -1 means none; selectedDistrict uses the same
     * convention.
     */
    private var selectedCity: Int = -1
    private var selectedDistrict: Int = -1
    /**
     * Indices into the chosen district's street list; an empty set means no street is picked.
     */
    private var selectedStreets: Set<Int> = setOf()
    /**
     * Each city triple and district triple holds two strings plus its children; only the first two
     * strings of each level reach the column views.
     */
    private var list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>> =
        listOf()

    private val cityList: CityList =
        CityList(context) {
            // A tap on a city passes only the index, so the defaults in onCityChange reset
            // district to -1 and streets to empty.
            onCityChange(it)
        }
    private val districtList: DistrictList =
        DistrictList(context) {
            onDistrictChange(it)
        }
    private val streetList: StreetList =
        StreetList(context) {
            onStreetChange(it)
        }
    private val resetConfirmLayout: ResetConfirmLayout =
        ResetConfirmLayout(context, onReset) {
            // Confirm reports the indices as they stand at tap time; reset is left entirely to the
            // onReset callback.
            onConfirm(selectedCity, selectedDistrict, selectedStreets)
        }

    fun dispatchUiState(
        selectedCity: Int,
        selectedDistrict: Int,
        selectedStreets: Set<Int>,
        list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>>
    ) {
        this.selectedCity = selectedCity
        this.selectedDistrict = selectedDistrict
        this.selectedStreets = selectedStreets
        this.list = list
        // Unlike a user tap, this passes the stored district and streets through the cascade, so
        // all three columns are restored rather than cleared.
        onCityChange(selectedCity, selectedDistrict, selectedStreets)
    }

    private fun getCityDataCache(): List<Pair<String, String>> = this.list.map { Pair(it.first, it.second) }

    /**
     * getOrNull turns a -1 or out-of-range city into an empty column instead of throwing.
     */
    private fun getDistrictDataCache(): List<Pair<String, String>> =
        this.list.getOrNull(this.selectedCity)?.third?.map {
            Pair(
                it.first,
                it.second
            )
        } ?: listOf()

    private fun getStreetDataCache(): List<Pair<String, String>> =
        this.list.getOrNull(this.selectedCity)?.third?.getOrNull(
            this.selectedDistrict
        )?.third?.map { Pair(it.first, it.second) } ?: listOf()

    private fun onCityChange(
        city: Int,
        district: Int = -1,
        streets: Set<Int> = setOf()
    ) {
        this.selectedCity = city
        this.selectedDistrict = district
        this.selectedStreets = streets
        this.cityList.updateState(city, this.getCityDataCache())

        onDistrictChange(district, streets)
    }

    private fun onDistrictChange(
        district: Int,
        streets: Set<Int> = setOf()
    ) {
        this.selectedDistrict = district
        this.selectedStreets = streets
        this.districtList.updateState(district, this.getDistrictDataCache())
        this.streetList.visibility = (if (district != -1) View.VISIBLE else View.GONE)

        onStreetChange(streets)
    }

    private fun onStreetChange(streets: Set<Int>) {
        this.selectedStreets = streets
        this.streetList.updateState(streets, this.getStreetDataCache())
        // This visibility is the one that sticks, because it runs after the one set in
        // onDistrictChange. The street column shows only when the chosen district has streets, so
        // with district -1 (getOrNull returns null, giving an empty list) it stays gone.
        this.streetList.visibility = if (this.getStreetDataCache().isNotEmpty()) View.VISIBLE else View.GONE
    }

    init {
        LinearLayout(context)
            .apply {
                // The three columns split the row width in a 1:2:3 ratio.
                addView(this@District.cityList, LayoutParams(0, LayoutParams.MATCH_PARENT, 1F))
                addView(this@District.districtList, LayoutParams(0, LayoutParams.MATCH_PARENT, 2F))
                addView(this@District.streetList, LayoutParams(0, LayoutParams.MATCH_PARENT, 3F))
                orientation = HORIZONTAL
                setBackgroundColor(Color.WHITE)
            }
            .also {
                // Dimmed filler below the bar; tapping it calls onDismiss.
                View(context)
                    .apply {
                        setBackgroundColor(Color.parseColor("#99111C34"))
                        setOnClickListener {
                            onDismiss()
                        }
                    }
                    .also { background ->
                        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0, 4F))
                        // Vertical order is the column row (weight 4), then the reset/confirm bar
                        // at its natural height, then the dimmed area (weight 3) taking the
                        // remaining space.
                        addView(this.resetConfirmLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, 0, 3F))
                    }
            }
        orientation = VERTICAL
        // A clickable root consumes taps on its empty parts, so they do not reach views behind the
        // panel.
        isClickable = true
    }
}
