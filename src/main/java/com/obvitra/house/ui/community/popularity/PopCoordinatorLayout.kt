/*
 * Places a ViewPager2 under a PopAppBarLayout in a CoordinatorLayout so the pager scrolls together
 * with the collapsing header. selectTab keeps the tab and the page in step.
 */
package com.obvitra.house.ui.community.popularity

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout

class PopCoordinatorLayout(context: Context, onTabSelected: (position: Int) -> Unit, onTabUnselected: (position: Int) -> Unit) : CoordinatorLayout(context) {
    private val viewPager2 = ViewPager2(context)
    private val appBarLayout = PopAppBarLayout(context, onTabSelected, onTabUnselected)

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewPager2.apply {
            // Swiping is off, so pages change only through selectTab; ScrollingViewBehavior places
            // the pager below the app bar and ties its scrolling to it.
            isUserInputEnabled = false
            val lp = layoutParams as LayoutParams
            lp.behavior = AppBarLayout.ScrollingViewBehavior()
            layoutParams = lp
        }
    }

    fun updateUI(tabs: List<String>, adapter: FragmentStateAdapter) {
        appBarLayout.updateUI(tabs)
        viewPager2.adapter = adapter
    }

    fun selectTab(index: Int) {
        appBarLayout.selectTab(index)
        // Passing false jumps straight to the page without a scroll animation.
        viewPager2.setCurrentItem(index, false)
    }
}
