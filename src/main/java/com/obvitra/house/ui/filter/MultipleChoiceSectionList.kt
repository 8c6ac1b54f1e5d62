/*
 * Shows a scrollable stack of titled multiple-choice groups and reports each change as the group's
 * position plus that group's new set of selected indices. Every update throws away the old rows
 * and builds new ones from the given list and selection map.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class MultipleChoiceSectionList(
    context: Context,
    onValueChange: (Int, Set<Int>) -> Unit
) : NestedScrollView(context) {
    /**
     * Sits as the single direct child a NestedScrollView hosts and stacks every group vertically
     * inside it.
     */
    private class MoreList(
        context: Context,
        private val onValueChange: (Int, Set<Int>) -> Unit
    ) : LinearLayout(context) {

        fun updateUiState(
            selectedIndex: Map<Int, Set<Int>>,
            list: List<Triple<String, String, List<Pair<String, String>>>>
        ) {
            // Full rebuild: every call recreates every title and MultipleChoice, so earlier
            // instances and their listeners are dropped.
            removeAllViews()
            list.forEachIndexed { index, s ->
                val tvSection = MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 18f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextColor(Color.parseColor("#FF111C34"))
                    setPadding(
                        dpToPxInt(16f), dpToPxInt(19f),
                        dpToPxInt(16f), dpToPxInt(11f)
                    )
                    // The second part of each triple is the visible section title; the first part
                    // is not used here.
                    text = s.second
                }
                // The section's position in the list is captured as its key, so the map passed in
                // must use the same positions; for example, a change in the third section arrives
                // as index 2.
                val multipleChoice = MultipleChoice(context) { onValueChange.invoke(index, it) }
                // A section with no entry in the map starts with nothing selected.
                multipleChoice.updateUiState(selectedIndex[index] ?: emptySet(), s.third)
                addView(tvSection, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                addView(multipleChoice, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }

        init {
            orientation = VERTICAL
        }
    }

    private val moreList = MoreList(context, onValueChange)
    fun updateUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        moreList.updateUiState(selectedIndex, list)
    }

    init {
        addView(moreList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
