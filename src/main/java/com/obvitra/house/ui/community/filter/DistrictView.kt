/*
 * Hosts the district picker with a reset/confirm bar pinned to the bottom, and keeps the current
 * district id, street selection and source list. District and street taps feed back into updateUI
 * with the stored list, so the picker redraws in place; only the bar's two buttons report outward
 * through onResetClick and onConfirmClick.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

class DistrictView(
    context: Context,
    onResetClick: (String, Set<String>) -> Unit,
    onConfirmClick: (String, Set<String>) -> Unit
) : FrameLayout(context) {

    /**
     * The lambda reads the list field at tap time, so it redraws from whatever list the last
     * non-empty updateUI stored.
     */
    private val districtLayout = DistrictLayout(context, onStreetClick = { setId, set ->
        updateUI(list, setId, set)
    })

    private val resetConfirmView =
        ResetConfirmLayout(context, { onResetClick("", setOf("")) }, {
            // toSet hands the receiver a copy, so later changes to mutableSet do not reach it.
            onConfirmClick(setId, mutableSet.toSet())
        })

    internal var setId: String = ""

    internal var mutableSet: MutableSet<String> = mutableSetOf("")

    private var list = emptyList<Triple<String, String, List<Pair<String, String>>>>()

    init {

        addView(districtLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(resetConfirmView, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))

        setBackgroundColor(Color.WHITE)

        // Keep the list content clear of the bottom reset/confirm bar
        resetConfirmView.addOnLayoutChangeListener { v: View, _, _, _, _, _, _, _, _ ->
            districtLayout.setPadding(
                districtLayout.paddingLeft,
                districtLayout.paddingTop,
                districtLayout.paddingRight,
                v.height
            )
        }
    }

    fun updateUI(
        list: List<Triple<String, String, List<Pair<String, String>>>>,
        setId: String,
        selectedSet: Set<String>
    ) {
        // An empty list leaves the columns and the stored id, set and list untouched.
        if (list.isEmpty()) return
        // Streets come from the triple whose first value equals setId; with ids "1" and "2" and
        // setId "3" nothing matches, the street list is empty and that column is hidden.
        districtLayout.updateUI(
            districtList = list.map { it.first to it.second },
            setId = setId,
            streetList = list.firstOrNull { it.first == setId }?.third ?: kotlin.collections.emptyList(),
            selectedSet = selectedSet
        )
        // State is stored only after the redraw, and list must be kept so later taps can rebuild
        // from it.
        this.setId = setId
        this.mutableSet = selectedSet.toMutableSet()
        this.list = list
    }
}
