/*
 * A scrollable TabLayout with no ripple, indicator or background, whose tabs are rebuilt from a
 * list of titles, each shown in a CustomView. Every selection change is reported through
 * onTabClick with true or false and mirrored on that tab's CustomView. Switching from tab 0 to tab
 * 2 reports position 0 with false and position 2 with true.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.tabs.TabLayout

internal class MallTabLayout(context: Context) : TabLayout(context) {

    var onTabClick: (position: Int, selected: Boolean) -> Unit = { _, _ -> }

    init {
        tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        setTabMode(MODE_SCROLLABLE)
        setTabGravity(GRAVITY_FILL)
        setSelectedTabIndicator(null)
        setBackgroundColor(Color.TRANSPARENT)
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // Null tabs are ignored.
                tab ?: return
                onTabClick.invoke(tab.position, true)
                (tab.customView as? CustomView)?.onTabSelected()
            }

            override fun onTabUnselected(tab: Tab?) {
                tab ?: return
                onTabClick.invoke(tab.position, false)
                (tab.customView as? CustomView)?.onTabUnselected()
            }

            // Reselecting the current tab reports nothing.
            override fun onTabReselected(tab: Tab?) {}
        })
    }

    fun updateUI(list: List<String>) {
        // Clearing first keeps repeated calls from duplicating tabs. Each tab is added unselected
        // and its view starts in the unselected look, so the listener does not fire while the list
        // is rebuilt.
        removeAllTabs()
        list.forEachIndexed { index, name ->
            val view = CustomView(context).apply {
                updateUI(name)
                onTabUnselected()
            }

            addTab(this@MallTabLayout.newTab().apply { customView = view }, index, false)
        }
    }

    fun setScrollPosition(position: Int) {
        // Scrolls the strip to the position with no offset and updates the tab views' selected
        // look without selecting the Tab, so onTabClick is not called.
        setScrollPosition(position, 0F, true)
    }

}
