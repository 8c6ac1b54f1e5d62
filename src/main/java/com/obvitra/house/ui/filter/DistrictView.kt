/*
 * Wraps DistrictLayout with a reset/confirm bar pinned to the bottom and holds the chosen district
 * index and street set until confirm reports them. The street set it passes down is the same
 * object that DistrictLayout mutates on a district tap, so both views share one set.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout

class DistrictView(
    context: Context,
    onResetClick: () -> Unit,
    onConfirmClick: (Int, Set<String>) -> Unit
) :
    FrameLayout(context) {
    private val districtLayout = DistrictLayout(context) { x, _ ->
        selectedDistrictIndex = x
    }
    private val resetConfirmView = ResetConfirmLayout(
        context,
        onResetClick
    ) {
        onConfirmClick(selectedDistrictIndex, selectedStreetIndex.toSet())
    }
    var selectedDistrictIndex = -1
        private set
    var selectedStreetIndex = mutableSetOf<String>()
        private set

    init {
        this.addView(districtLayout, LayoutParams(-1, -2))
        this.addView(resetConfirmView, LayoutParams(-1, -2, Gravity.BOTTOM))
        this.setBackgroundColor(Color.WHITE)
        // Bottom padding tracks the bar's height, so the last rows are not hidden behind the bar.
        resetConfirmView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            districtLayout.setPadding(
                districtLayout.paddingLeft,
                districtLayout.paddingTop,
                districtLayout.paddingRight,
                v.height
            )
        }
    }

    fun updateUI(
        selectedDistrictIndex: Int,
        selectedStreetIndex: Set<String>,
        list: List<Pair<String, String>>,
        payload: Map<String, List<Pair<String, String>>>
    ) {
        // An empty list leaves the previous selection and content untouched.
        if (list.isEmpty()) {
            return
        }
        this.selectedDistrictIndex = selectedDistrictIndex
        // The set is copied, so later taps never alter the caller's set.
        this.selectedStreetIndex = selectedStreetIndex.toMutableSet()
        districtLayout.updateUI(selectedDistrictIndex, this.selectedStreetIndex, list, payload)
    }

}
