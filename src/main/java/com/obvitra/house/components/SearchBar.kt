/*
 * Wraps a SearchLayout in a frame padded 12dp horizontally and 8dp vertically, and passes keyword
 * updates straight through to it.
 */
package com.obvitra.house.components

import android.content.Context
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPxInt

internal class SearchBar(context: Context) : FrameLayout(context) {

    /** 搜索栏区域 */
    private val searchContentView = SearchLayout(context).apply {
        id = generateViewId()
        // Fills the bar's width and wraps its content height.
        layoutParams = LayoutParams(-1, -2)
    }

    init {
        addView(searchContentView)
        setPadding(dpToPxInt(12f), dpToPxInt(8f), dpToPxInt(12f), dpToPxInt(8f))
    }

    fun updateUI(keyword: String?) {
        searchContentView.updateUI(keyword)
    }
}
