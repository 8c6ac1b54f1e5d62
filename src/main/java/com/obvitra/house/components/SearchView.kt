/*
 * Assembles a white header with a back arrow followed by a full-width SearchBar. Taps on the arrow
 * go to onBack, other taps on the frame go to onSearchClick, and updateUI forwards the keyword
 * down to the bar's hint.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class SearchView(context: Context, onSearchClick: () -> Unit, onBack: () -> Unit) : FrameLayout(context) {

    /** 搜索栏区域 */
    private val searchBar = SearchBar(context).apply {
        id = generateViewId()
    }

    init {
        val vg = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_hd_b_arrow)
                // The arrow handles its own clicks, so tapping it fires onBack without also
                // triggering the frame's search listener.
                setOnClickListener {
                    onBack()
                }
            }, LinearLayout.LayoutParams(-2, -2))
            addView(searchBar, LayoutParams(-1, -2))
            // Only the left inset changes; the row keeps its existing top, right and bottom
            // padding.
            setPadding(dpToPxInt(16f), paddingTop, paddingRight, paddingBottom)
        }
        addView(vg, LayoutParams(-1, -2))
        setOnClickListener {
            onSearchClick()
        }
        setBackgroundColor(Color.WHITE)
    }

    fun updateUI(keyword: String?) {
        searchBar.updateUI(keyword)
    }
}
