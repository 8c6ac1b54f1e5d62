/*
 * Stacks a MallAppBarLayout tab bar above a ViewPager2 in a vertical column. Tabs are the only way
 * to change pages. Selecting a tab jumps the pager to that index without animation and then passes
 * the index to onTabSelected. Unselection goes straight to onTabUnselected.
 */
package com.obvitra.house.ui.mall

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

@SuppressLint("ViewConstructor")
internal class ContentView(
    context: Context,
    onTabSelected: (Int) -> Unit,
    onTabUnselected: (Int) -> Unit,
) : LinearLayout(context) {
    private val viewPager2 = ViewPager2(context)
    private val appBarLayout =
        MallAppBarLayout(context, { position ->
            viewPager2.setCurrentItem(position, false)
            onTabSelected(position)
        }, onTabUnselected).also {
            // The tab bar is added while the properties initialize, before init adds the pager, so
            // it becomes the first (top) child.
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager2.isUserInputEnabled = false
        orientation = VERTICAL
    }

    fun getAppBarLayout() = appBarLayout

    fun updateUI(list: List<String>, adapter: FragmentStateAdapter) {
        appBarLayout.updateUI(list)
        viewPager2.adapter = adapter
    }

    fun selectTab(index: Int) {
        appBarLayout.selectTab(index)
    }
}
