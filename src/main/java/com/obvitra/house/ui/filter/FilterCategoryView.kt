/*
 * Draws a horizontal row of equal-width filter tabs. The row is rebuilt from a list of label pairs
 * on every updateUI call, and each tab's click goes to onItemClick.
 */
package com.obvitra.house.ui.filter

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.collection.LruCache

class FilterCategoryView @JvmOverloads constructor(
    context: Context,
    val onItemClick: (index: Int) -> Unit
) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private val lruCache = LruCache<Int, FilterTab>(4)

    /**
     * Each pair's first value is compared with its second. ("Area","Area") draws a plain tab,
     * while ("Area","North") shows "North" in the highlighted style. The tab at selectedIndex uses
     * the opened style.
     */
    fun updateUI(list: List<Pair<String, String>>, selectedIndex: Int) {
        removeAllViews()
        list.forEachIndexed { index, data ->
            val item = lruCache[index] ?: FilterTab(context)
            item.updateUI(data.second, data.first != data.second, index == selectedIndex)
            item.setOnClickListener {
                // Clicking the already selected tab reports -1 to clear the selection.
                onItemClick(if (index == selectedIndex) -1 else index)
            }
            // A width of 0 with weight 1 splits the row evenly, so three tabs each take a third.
            this.addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun aa(index: Int) {
        val cached = if (lruCache[index] != null) {
            lruCache[index]
        } else {
            lruCache.put(index, FilterTab(context))
        }
        val tab = lruCache[index] ?: FilterTab(context)
    }
}
