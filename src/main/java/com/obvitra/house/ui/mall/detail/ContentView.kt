/*
 * Stacks a tab bar above a ViewPager2 that has swiping disabled, so only the tabs change pages. A
 * tab click may jump the pager without animation and is always forwarded to onTabClick. updateUI
 * fills the tab labels and attaches the page adapter.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

@SuppressLint("ViewConstructor")
class ContentView(context: Context) : LinearLayout(context) {

    /**
     * Defaults to a no-op so tab clicks are harmless until a caller assigns a handler.
     */
    var onTabClick: (tabIndex: Int, updateCurrentItem: Boolean) -> Unit = { _, _ -> }

    private val appBarLayout = MallAppBarLayout(context)
    private val viewPager2 = ViewPager2(context)

    init {
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(viewPager2, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // With swiping off, the page changes only through the tab handler below.
        viewPager2.isUserInputEnabled = false
        // The flag decides whether the pager jumps to the tab. The outer callback runs either way,
        // so the caller learns of every tab click.
        appBarLayout.onTabClick = { position, updateCurrentItem ->
            if (updateCurrentItem) {
                viewPager2.setCurrentItem(position, false)
            }
            onTabClick(position, updateCurrentItem)
        }
        orientation = VERTICAL
    }

    fun updateUI(list: List<String>, adapter: FragmentStateAdapter) {
        appBarLayout.updateUI(list)
        viewPager2.adapter = adapter
    }

    fun selectTab(index: Int) {
        appBarLayout.selectTab(index)
    }

    fun updateAppbarLayoutPadding(top: Int) {
        appBarLayout.updatePadding(top = top)
    }

}
