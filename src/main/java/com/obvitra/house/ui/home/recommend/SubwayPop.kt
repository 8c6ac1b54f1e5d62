/*
 * Builds a drop-down filter panel with three side-by-side lists for a nested city, district and
 * street hierarchy, an action row below them and a tappable scrim. Callers push in data and a
 * selection through dispatchUiState, which runs onCityChange, onDistrictChange and onStreetChange
 * in turn, so every list is refreshed from the same shared list and selection fields. Taps in the
 * district or street list, and removeStreet, feed that same chain and report the new selection
 * through onValueChange. The confirm action reports it through onConfirm. Selections are indices
 * into list, with -1 meaning none and streets held as a set of indices.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.ui.filter.ResetConfirmLayout

class SubwayPop(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (Int, Int, Set<Int>) -> Unit,
    onDismiss: () -> Unit,
    private val onValueChange: (Int, Int, Set<Int>) -> Unit
) : LinearLayout(context) {
    private val cityList: CityList
    private val districtList: DistrictList
    private val streetList: StreetList
    private val resetConfirmLayout: ResetConfirmLayout

    private var selectedCity: Int
    private var selectedDistrict: Int
    private var selectedStreets: Set<Int>
    /**
     * Each city is (first, second, districts), each district is (first, second, streets), and each
     * street is a pair; only the pairs are handed to the lists.
     */
    private var list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>>

    private fun getCityDataCache() = list.map { Pair(it.first, it.second) }

    private fun getDistrictDataCache() =
        list.getOrNull(selectedCity)?.third?.map { Pair(it.first, it.second) }.orEmpty()

    /**
     * With selectedCity 1 and selectedDistrict 0 this yields list[1].third[0].third as pairs,
     * while a -1 or out-of-range index gives an empty list.
     */
    private fun getStreetDataCache() =
        list.getOrNull(selectedCity)?.third?.getOrNull(selectedDistrict)?.third?.map {
            Pair(
                it.first,
                it.second
            )
        }.orEmpty()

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
        // Runs the full chain so all three lists are redrawn from the new data; onValueChange is
        // not called here.
        onCityChange(selectedCity, selectedDistrict, selectedStreets)
    }

    private fun onCityChange(
        selectedCity: Int,
        selectedDistrict: Int = -1,
        selectedStreets: Set<Int> = emptySet()
    ) {
        this.selectedCity = selectedCity
        this.selectedDistrict = selectedDistrict
        this.selectedStreets = selectedStreets

        cityList.updateState(selectedCity, getCityDataCache())
        onDistrictChange(selectedDistrict, selectedStreets)
    }

    private fun onDistrictChange(selectedDistrict: Int, selectedStreets: Set<Int> = emptySet()) {
        this.selectedDistrict = selectedDistrict
        this.selectedStreets = selectedStreets

        districtList.updateState(selectedDistrict, getDistrictDataCache())
        // The street list's final visibility is set again by onStreetChange, which shows it only
        // when the chosen district has streets.
        streetList.visibility = if (selectedDistrict != -1) VISIBLE else GONE
        onStreetChange(selectedStreets)
    }

    private fun onStreetChange(selectedStreets: Set<Int>) {
        this.selectedStreets = selectedStreets
        streetList.updateState(selectedStreets, getStreetDataCache())
        streetList.visibility = if (getStreetDataCache().isNotEmpty()) VISIBLE else GONE
    }

    /**
     * Turns the selected indices into pairs, drops those whose first equals id, then maps back to
     * every index whose pair still matches: data [a, b, c] with selection {0, 2} and id c gives
     * {0}.
     */
    fun removeStreet(id: String) {
        val streets = selectedStreets.map { getStreetDataCache()[it] }
            .filter { it.first != id }
            .run {
                val data = getStreetDataCache()
                data
                    .mapIndexedNotNull { index, pair -> if (this.contains(pair)) index else null }
                    .toSet()
            }
        this.selectedStreets = streets
        streetList.updateState(streets, getStreetDataCache())
        streetList.visibility = if (getStreetDataCache().isEmpty()) GONE else VISIBLE
        onValueChange.invoke(selectedCity, selectedDistrict, selectedStreets)
    }

    init {
        // A city tap sets district to -1 and clears streets, but unlike the district and street
        // handlers it does not call onValueChange.
        cityList = CityList(context) { onCityChange(it) }
        districtList = DistrictList(context) {
            onDistrictChange(it)
            onValueChange.invoke(selectedCity, selectedDistrict, selectedStreets)
        }

        streetList = StreetList(context) {
            onStreetChange(it)
            onValueChange.invoke(selectedCity, selectedDistrict, selectedStreets)
        }
        resetConfirmLayout = ResetConfirmLayout(
            context,
            onReset = onReset,
            onConfirm = {
                onConfirm.invoke(selectedCity, selectedDistrict, selectedStreets)
            }
        )
        addView(
            LinearLayout(context).apply {
                // The three lists split the row's width 1:2:3, so a 600 px row gives them 100, 200
                // and 300 px.
                addView(
                    cityList,
                    LayoutParams(
                        0,
                        LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                addView(
                    districtList,
                    LayoutParams(
                        0,
                        LayoutParams.MATCH_PARENT,
                        2f
                    )
                )
                addView(
                    streetList,
                    LayoutParams(
                        0,
                        LayoutParams.MATCH_PARENT,
                        3f
                    )
                )
                orientation = HORIZONTAL
                setBackgroundColor(Color.WHITE)
            },
            LayoutParams(LayoutParams.MATCH_PARENT, 0, 4f)
        )
        addView(
            resetConfirmLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        // Scrim below the panel; with height 0 and weight 3 it shares the leftover height 4:3 with
        // the lists. Tapping it dismisses.
        addView(
            View(context).apply {
                setBackgroundColor(Color.parseColor("#99111C34"))
                setOnClickListener {
                    onDismiss.invoke()
                }
            },
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                3f
            )
        )
        orientation = VERTICAL
        // Being clickable makes the root consume taps that reach it, so they do not pass to views
        // beneath the panel.
        isClickable = true
        selectedCity = -1
        selectedDistrict= -1
        selectedStreets = emptySet()
        list = emptyList()
    }
}
