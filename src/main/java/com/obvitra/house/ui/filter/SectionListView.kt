package com.obvitra.house.ui.filter

import android.content.Context
import android.widget.LinearLayout

/**
 * Builds one TypeMoreSectionView per list entry, whose options are looked up by the entry's first
 * value.
 */
class SectionListView(context: Context, private val onItemClick: (Set<String>) -> Unit) :
    LinearLayout(context) {

    init {
        this.orientation = VERTICAL
    }

    fun updateUI(
        list: List<Pair<String, String>>,
        payload: Map<String, List<Pair<String, String>>>,
        selectedIndex: Set<String>
    ) {
        // Rebuilds from scratch each time; no views are reused.
        removeAllViews()
        // One set for all sections: a tap in any section toggles it and reports the whole choice.
        val selected = selectedIndex.toMutableSet()
        list.forEach { pair ->
            val itemview = TypeMoreSectionView(context, onItemClick)
            // A key missing from payload shows the section with no options.
            itemview.updateUI(pair.second, payload[pair.first] ?: listOf(), selected)
            this.addView(itemview, LayoutParams(-1, -2))
        }
    }

}
