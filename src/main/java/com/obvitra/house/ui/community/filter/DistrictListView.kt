/*
 * Vertical list of district rows, rebuilt from scratch on each updateUI call; a row is shown
 * selected when its id equals setId.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

class DistrictListView(
    context: Context,
    private val onItemClick: (String, Set<String>) -> Unit
) : LinearLayout(context) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun updateUI(
        list: List<Pair<String, String>>,
        setId: String
    ) {
        removeAllViews()
        list.forEach { pair ->
            addView(DistrictItemView(context).apply {
                this.updateUI(pair.second, pair.first == setId)
                this.setOnClickListener {
                    // Tapping the already selected row does nothing; any other row reports its id
                    // with a new one-element set rather than the current street selection.
                    if (!it.isSelected) {
                        onItemClick(pair.first, setOf(""))
                    }
                }
            }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }
}
