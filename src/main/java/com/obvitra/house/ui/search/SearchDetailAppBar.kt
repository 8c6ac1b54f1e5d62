/*
 * Stacks the search bar, a tab strip and a thin divider vertically on a white app bar, and turns
 * tab selection into a position callback. Keyword updates go to the search bar, and the tab strip
 * is public so the owning screen can fill it.
 */
package com.obvitra.house.ui.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.ViewCompat
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

class SearchDetailAppBar(context: Context, onTabSelected: (Int) -> Unit, onSearchClick: () -> Unit) :
    AppBarLayout(context) {

    private val searchBar = SearchBar(
        context,
        onSearchClick
    )
    val searchTabLayout = SearchTabLayout(context)
    private val divider = View(context).apply {
        setBackgroundColor(Color.parseColor("#FFE2E4EA"))
    }

    fun updateUI(keyword: String?) {
        searchBar.updateUI(keyword)
    }

    init {
        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
        // Elevation is zero, so the bar casts no shadow, and the 0.5 dp divider below the tabs is
        // the visible edge.
        ViewCompat.setElevation(this, 0f)

        addView(searchBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(searchTabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(
            divider,
            LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(0.5f))
        )
        searchTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only a new selection reports a position. Tapping the tab that is already
                // selected calls nothing, since onTabReselected is empty.
                tab?.position?.let { onTabSelected(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }
}
