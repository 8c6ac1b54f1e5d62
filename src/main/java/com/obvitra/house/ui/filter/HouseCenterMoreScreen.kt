/*
 * Builds a vertical filter panel with a min/max building age entry and grouped multiple-choice
 * sections, above a reset/confirm row and an area that dismisses the panel when tapped. The caller
 * pushes state in through dispatchUiState. User edits then flow back into the private fields:
 * range edits go through the RangeView callbacks, and section edits go through onMoreChange, which
 * redraws the sections. Confirm hides the keyboard and passes the current two strings and
 * selection map to onConfirm.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
class HouseCenterMoreScreen(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (
        buildingAgeMin: String,
        buildingAgeMax: String,
        selectedIndex: Map<Int, Set<Int>>
    ) -> Unit,
    onDismiss: () -> Unit
) :
    LinearLayout(context) {
    private var buildingAgeMin: String = ""
    private var buildingAgeMax: String = ""

    /**
     * Only the first two callbacks store anything; the third is a no-op. Typed values are kept as
     * raw strings and passed through unchanged.
     */
    private val rangeView: RangeView = RangeView(context,
        onMinChange = {
            buildingAgeMin = it
        }, {
            buildingAgeMax = it
        }, {})
    private val multipleChoiceSectionList: MultipleChoiceSectionList = MultipleChoiceSectionList(
        context,
        this::onMoreChange
    )
    /**
     * Reset only hides the keyboard and calls onReset. It leaves the local fields as they are
     * until dispatchUiState sends new values.
     */
    private val resetConfirmLayout = ResetConfirmLayout(context, {
        hideSoftInput()
        onReset()
    }, {
        hideSoftInput()
        onConfirm(
            buildingAgeMin,
            buildingAgeMax,
            selectedIndex
        )
    })

    /**
     * After the two wrap-content rows are measured, weights 4 and 3 split the remaining height
     * between the section list and the tap-to-dismiss area in a 4:3 ratio.
     */
    init {
        val view = View(context)
        view.setBackgroundColor(Color.parseColor("#99111C34"))
        view.setOnClickListener {
            onDismiss()
        }
        addView(rangeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        multipleChoiceSectionList.setBackgroundColor(Color.WHITE)
        addView(multipleChoiceSectionList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 4f))
        addView(resetConfirmLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f))
        orientation = VERTICAL
        // Consumes taps on the panel itself, so they do not fall through to views behind it.
        isClickable = true
    }

    private var selectedIndex: Map<Int, Set<Int>> = emptyMap()
    private var list: List<Triple<String, String, List<Pair<String, String>>>> = emptyList()

    fun dispatchUiState(
        buildingAgeMin: String,
        buildingAgeMax: String,
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        setMin(buildingAgeMin)
        setMax(buildingAgeMax)
        this.selectedIndex = selectedIndex
        this.list = list
        multipleChoiceSectionList.updateUiState(selectedIndex, list)
    }


    /**
     * Replaces the set for one section and keeps the others. For example, {0:{1}} with (2, {0,3})
     * gives {0:{1}, 2:{0,3}}. An empty set is stored rather than removed. The whole map is then
     * pushed back, so the sections show the new selection.
     */
    private fun onMoreChange(index: Int, value: Set<Int>) {
        selectedIndex = selectedIndex.toMutableMap().apply {
            this[index] = value
        }.toMap()
        multipleChoiceSectionList.updateUiState(selectedIndex, list)
    }

    private fun setMin(minPrice: String) {
        this.buildingAgeMin = minPrice
        rangeView.setMinPrice(minPrice)
    }

    private fun setMax(maxPrice: String) {
        this.buildingAgeMax = maxPrice
        rangeView.setMaxPrice(maxPrice)
    }

    fun hideSoftInput() {
        rangeView.hideSoftInput()
    }
}
