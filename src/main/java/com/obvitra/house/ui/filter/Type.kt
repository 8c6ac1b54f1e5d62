/*
 * Builds a filter panel as a vertical stack of a multiple-choice section list, a reset/confirm row
 * and a tinted area that dismisses the panel when tapped. Selection is a map from section index to
 * chosen item indexes. dispatchUiState seeds it with the section data, each list change replaces
 * one entry and re-renders, and confirm hands the current map to onConfirm.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

class Type(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (Map<Int, Set<Int>>) -> Unit,
    onDismiss: () -> Unit
) : LinearLayout(context) {

    private val multipleChoiceSectionList = MultipleChoiceSectionList(context, ::onMoreChange)
    /**
     * The lambda reads selectedIndex at click time, so confirm reports the latest selection.
     */
    private val resetConfirmLayout = ResetConfirmLayout(context, onReset) {
        onConfirm(selectedIndex)
    }

    internal var selectedIndex = emptyMap<Int, Set<Int>>()
    private var list = emptyList<Triple<String, String, List<Pair<String, String>>>>()

    init {
        val viewOutside = View(context)
        viewOutside.setBackgroundColor(Color.parseColor("#99111C34"))
        viewOutside.setOnClickListener {
            onDismiss()
        }

        multipleChoiceSectionList.setBackgroundColor(Color.WHITE)
        addView(multipleChoiceSectionList, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(resetConfirmLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // The only weighted child, so it fills all height left below the list and buttons.
        addView(viewOutside, LayoutParams(MATCH_PARENT, 0, 3f))

        orientation = VERTICAL
        // Consumes taps on the panel so they don't reach views behind it.
        isClickable = true
    }

    fun dispatchUiState(selectedIndex: Map<Int, Set<Int>>, list: List<Triple<String, String, List<Pair<String, String>>>>) {
        this.selectedIndex = selectedIndex
        this.list = list
        multipleChoiceSectionList.updateUiState(selectedIndex, list)
    }

    private fun onMoreChange(index: Int, indexes: Set<Int>) {
        // Copies rather than mutates, e.g. {0=[1]} with section 2 set to [0,3] becomes {0=[1],
        // 2=[0,3]}.
        selectedIndex = selectedIndex.toMutableMap().also { maps ->
            maps[index] = indexes
        }.toMap()
        multipleChoiceSectionList.updateUiState(selectedIndex, list)
    }
}
