/*
 * Builds a filter panel without a range input: grouped multiple-choice sections, a reset/confirm
 * row and a tap-to-dismiss area, stacked vertically. State arrives through dispatchUiState.
 * Section taps rebuild selectedIndex in onMoreChange and redraw the list, and confirm reports the
 * current map.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
class More(
    context: Context,
    onReset: () -> Unit,
    onConfirm: (Map<Int, Set<Int>>) -> Unit,
    onDismiss: () -> Unit
) :
    LinearLayout(context) {
    private val multipleChoiceSectionList: MultipleChoiceSectionList = MultipleChoiceSectionList(
        context,
        this::onMoreChange
    )
    /**
     * Reset calls onReset directly, with no keyboard handling.
     */
    private val resetConfirmLayout = ResetConfirmLayout(context, onReset) {
        onConfirm(selectedIndex)
    }

    init {
        val view = View(context)
        view.setBackgroundColor(Color.parseColor("#99111C34"))
        view.setOnClickListener {
            onDismiss()
        }
        multipleChoiceSectionList.setBackgroundColor(Color.WHITE)
        addView(multipleChoiceSectionList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 4f))
        addView(resetConfirmLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f))
        orientation = VERTICAL
        isClickable = true
    }

    private var selectedIndex: Map<Int, Set<Int>> = emptyMap()
    private var list: List<Triple<String, String, List<Pair<String, String>>>> = emptyList()

    /**
     * Runs after the primary constructor's init, so it replaces the weighted params set there. The
     * list then sizes to its content instead of taking a 4-weight share, while the dismiss area
     * keeps its weight of 3.
     */
    constructor(
        isLayoutParamsWrapContent: Boolean,
        context: Context,
        onReset: () -> Unit,
        onConfirm: (Map<Int, Set<Int>>) -> Unit,
        onDismiss: () -> Unit
    ) : this(context, onReset, onConfirm, onDismiss) {
        if (isLayoutParamsWrapContent) {
            multipleChoiceSectionList.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    fun dispatchUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        this.selectedIndex = selectedIndex
        this.list = list
        multipleChoiceSectionList.updateUiState(selectedIndex, list)
    }


    /**
     * Copies the map and overwrites one section's entry, so the other sections keep their choices.
     * A map previously passed to onConfirm or received through dispatchUiState is never mutated.
     */
    private fun onMoreChange(index: Int, value: Set<Int>) {
        selectedIndex = selectedIndex.toMutableMap().apply {
            this[index] = value
        }.toMap()
        multipleChoiceSectionList.updateUiState(selectedIndex, list)
    }
}
