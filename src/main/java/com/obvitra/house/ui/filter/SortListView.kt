/*
 * Shows sort options as a vertical column of SortItemView rows, discarding and recreating every
 * row on each updateUI call.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
class SortListView(context: Context, private val onItemClick: (Int) -> Unit) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: Int) {
        removeAllViews()
        list.forEachIndexed { index, pair ->
            addView(SortItemView(context).apply {
                // This call resolves to SortItemView.updateUI. A selectedIndex of -1, or one past
                // the end of the list, leaves every row unchecked.
                updateUI(pair.second, index == selectedIndex)
                setOnClickListener {
                    if (!isSelected) {
                        // The List argument makes this resolve to the outer SortListView.updateUI,
                        // which rebuilds the column from the captured list. With rows A, B and C
                        // and B checked, tapping C redraws C as checked and then reports index 2.
                        updateUI(list, index)
                        onItemClick(index)
                    }
                }
            }, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

}
