/*
 * Shows a vertical stack of TypeMoreSectionView sections, torn down and rebuilt on every updateUI,
 * one for each triple. Each section is keyed by the triple's first value.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.widget.LinearLayout

class SectionListView(context: Context, private val onItemClick: (String,Set<String>) -> Unit) :
    LinearLayout(context) {

    init {
        orientation = VERTICAL
    }


    fun updateUI(list: List<Triple<String,String,List<Pair<String,String>>>>, selectedMap: Map<String,Set<String>?>){
        removeAllViews()
        list.forEach { item ->
            addView(
                TypeMoreSectionView(context,onItemClick).apply {
                    // A missing or null map entry becomes an empty set, so that section starts
                    // with nothing selected.
                    updateUI(item,selectedMap[item.first] ?: emptySet())
                },LayoutParams(-1,-2))
        }
    }


}
