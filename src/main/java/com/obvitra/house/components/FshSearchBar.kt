/*
 * An app bar whose toolbar carries a back navigation icon and a FshSearch view that fills the rest
 * of the bar. Both callbacks are wired once in init: tapping the icon calls onBackClick, and
 * tapping the search view calls onSearchClick.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.Toolbar
import com.obvitra.house.R
import com.obvitra.house.ui.component.FshSearch
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class FshSearchBar(context: Context, onBackClick: () -> Unit, onSearchClick: () -> Unit) :
    AppBarLayout(context) {

    /**
     * Assigned only in init, which builds the search view first so that it can then be added to
     * the toolbar.
     */
    private val searchLayout: FshSearch
    private val toolbar: Toolbar

    init {
        searchLayout = FshSearch(context).apply {
            setOnClickListener {
                onSearchClick()
            }
        }
        toolbar = MaterialToolbar(context).apply {
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener {
                onBackClick()
            }
            addView(
                searchLayout,
                Toolbar.LayoutParams(
                    Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ).apply {
                    // Keeps 16 dp clear to the right of the search view.
                    rightMargin = dpToPxInt(16f)
                })
        }
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setBackgroundColor(Color.WHITE)
        elevation = 0f
    }
}
