/*
 * Stacks a section title over a grid of selectable tags, with tap events passed straight from the
 * grid to onItemClick. updateUI forwards the tag pairs and the selection to the grid, and the
 * picker keeps no state of its own.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * Suppressed because the only constructor takes a callback, so the view is built in code only.
 */
@SuppressLint("ViewConstructor")
internal class QATagPicker(context: Context, onItemClick: (String?) -> Unit) : LinearLayout(context) {

    /**
     * The section title and the tag grid are public, so outside code can reach them directly
     * instead of going through updateUI.
     */
    val qaSection: QASection = QASection(context)
    val qaColumnLayout: QAColumnLayout = QAColumnLayout(context, onItemClick)

    init {
        addView(qaSection, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(qaColumnLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        qaSection.setText("标签：")

        val qaColumnLayoutLayoutParams = qaColumnLayout.layoutParams as MarginLayoutParams
        // The 4dp gap stacks with the 8dp top margin of the first row, so the first tags sit 12dp
        // below the title.
        qaColumnLayoutLayoutParams.topMargin = dpToPxInt(4f)
        // Assigning the params again is what makes the new margin take effect.
        qaColumnLayout.layoutParams = qaColumnLayoutLayoutParams

        orientation = VERTICAL
    }

    /**
     * Both arguments go to the grid unchanged; redrawing the selection means calling this again
     * with the full list.
     */
    fun updateUI(list: List<Pair<String, String>>, selectedIndex: String?) {
        qaColumnLayout.updateUI(list, selectedIndex)
    }
}
