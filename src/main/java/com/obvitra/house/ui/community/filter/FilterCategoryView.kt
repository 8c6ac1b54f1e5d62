/*
 * Horizontal bar of equally weighted filter tabs, rebuilt on each updateUI. A tap reports the
 * tab's index through onItemClick, so the caller can pick the new selectedIndex and call updateUI
 * again.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.collection.LruCache

class FilterCategoryView(
    context: Context,
    val onItemClick: (Int) -> Unit
) : LinearLayout(context) {

    private val lruCache = LruCache<Int, FilterTab>(4)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(
        list: List<Pair<String, String>>,
        selectedIndex: Int
    ) {
        removeAllViews()
        list.forEachIndexed { index, pair ->
            addView((lruCache[index] ?: FilterTab(context)).apply {
                // The tab shows its second string, counts as selected when its two strings differ,
                // and is opened only at selectedIndex.
                this.updateUI(pair.second, pair.first != pair.second, index == selectedIndex)
                this.setOnClickListener {
                    onItemClick(index)
                }
            }, LayoutParams(0, MATCH_PARENT, 1f))
        }
    }

    private fun ensureTab(index: Int) {
        if (lruCache[index] != null) {
            lruCache[index]
        } else {
            lruCache.put(index, FilterTab(context))
        }
        val tab = lruCache[index]
        if (tab == null) FilterTab(context) else tab
    }
}
