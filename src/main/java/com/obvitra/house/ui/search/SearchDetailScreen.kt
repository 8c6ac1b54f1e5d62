/*
 * Lays out a full screen with the search app bar above a ViewPager2 whose page changes only
 * through the tabs. A tab selection first moves the pager without animation and then calls
 * onTabSelected. The caller fills the tabs with updateUI(categories, selectedIndex), sets the
 * pages with setStateAdapter and passes the keyword with updateUI(keyword). System bar insets
 * become padding.
 */
package com.obvitra.house.ui.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class SearchDetailScreen(context: Context, onTabSelected: (Int) -> Unit, onSearchClick: () -> Unit) :
    LinearLayout(context) {

    private val appBarLayout: SearchDetailAppBar =
        SearchDetailAppBar(
            context,
            {
                // viewPager2 is declared after this lambda but is read only when a tab is
                // selected, which happens after construction.
                viewPager2.setCurrentItem(it, false)
                onTabSelected(it)
            }, onSearchClick
        )
    val viewPager2: ViewPager2 = ViewPager2(context).apply {
        // Swiping is off, so the pager never changes page on its own and stays in step with the
        // tabs.
        isUserInputEnabled = false
    }

    fun updateUI(categories: List<String>, selectedIndex: Int) {
        // With 5 categories lastIndex is 4, so four pages on each side stay alive and every page
        // is kept. With 0 or 1 categories lastIndex is -1 or 0, which is raised to 1.
        appBarLayout.searchTabLayout.updateUI(categories, selectedIndex)
        // ViewPager2 rejects a limit of 0
        viewPager2.offscreenPageLimit = categories.lastIndex.coerceAtLeast(1)
    }

    fun setStateAdapter(adapter: FragmentStateAdapter) {
        viewPager2.adapter = adapter
    }

    fun updateUI(keyword: String?) {
        appBarLayout.updateUI(keyword)
    }

    init {
        addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        orientation = VERTICAL
        background = ColorDrawable(Color.parseColor("#FFF3F4F5"))

        ViewCompat.setOnApplyWindowInsetsListener(this@SearchDetailScreen) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top inset pads the app bar so its white background runs under the status bar,
            // while the bottom inset pads the whole screen.
            appBarLayout.setPadding(appBarLayout.paddingLeft, insets.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
            windowInsets
        }
    }
}
