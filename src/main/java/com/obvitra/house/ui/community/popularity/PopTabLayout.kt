/*
 * A scrollable TabLayout whose tabs are CustomView instances. The ripple and the built-in
 * indicator are turned off because each CustomView draws its own bar. On a selection change the
 * outer callback gets the tab position first, and then the tab's view is restyled.
 */
package com.obvitra.house.ui.community.popularity

import android.content.res.ColorStateList
import android.content.Context
import android.graphics.Color
import com.google.android.material.tabs.TabLayout

class PopTabLayout(context: Context, onTabSelected: (position: Int) -> Unit, onTabUnselected: (position: Int) -> Unit) : TabLayout(context) {
    init {
        tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        tabMode = MODE_SCROLLABLE
        setSelectedTabIndicator(null)
        setBackgroundColor(Color.TRANSPARENT)
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab ?: return
                onTabSelected(tab.position)
                (tab.customView as? CustomView)?.onTabSelected()
            }

            override fun onTabUnselected(tab: Tab?) {
                tab ?: return
                onTabUnselected(tab.position)
                (tab.customView as? CustomView)?.onTabUnselected()
            }

            override fun onTabReselected(tab: Tab?) {}
        })
    }

    fun updateUI(list: List<String>) {
        // Each rebuilt tab is added with selection disabled and styled as unselected, so no tab is
        // selected and no callback fires until selectTab is called.
        removeAllTabs()
        list.forEachIndexed { index, item ->
            val view = CustomView(context).also { it.updateUI(item) }
            view.onTabUnselected()
            val tab = newTab().apply { customView = view }
            addTab(tab, index, false)
        }
    }
}
