/*
 * Shows a vertical district list that rebuilds every row on each updateUI and marks only the row
 * at selectedIndex. A tap redraws the list with the tapped row selected, then reports that row's
 * index.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.widget.LinearLayout
import androidx.collection.LruCache

class DistrictListView(context: Context, private val onItemClick: (Int) -> Unit) :
    LinearLayout(context) {
    private val lruCache = LruCache<Int, DistrictItemView>(100)

    init {
        this.orientation = VERTICAL
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: Int) {
        removeAllViews()
        list.forEachIndexed { i, pair ->
            val itemview = lruCache.get(i) ?: DistrictItemView(context)
            itemview.updateUI(pair.second, i == selectedIndex)
            itemview.setOnClickListener {
                // Tapping the row that is already selected does nothing.
                if (!it.isSelected) {
                    this.updateUI(list, i)
                    this.onItemClick(i)
                }
            }
            this.addView(itemview, LinearLayout.LayoutParams(-1, -2))
        }
    }

}
