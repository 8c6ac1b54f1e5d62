/*
 * Builds a scrollable tab strip with no ripple and no indicator, where each tab holds a
 * CustomView. updateUI rebuilds every tab from a list of strings. The listener set up in init
 * passes each selection change, by position, to the matching constructor callback and then to that
 * tab's CustomView. Reselecting a tab does nothing.
 */
package com.obvitra.house.ui.mall

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.tabs.TabLayout

internal class MallTabLayout(
  context: Context,
  onTabSelected: (Int) -> Unit,
  onTabUnselected: (Int) -> Unit
) : TabLayout(context) {
  init {
    // A ColorStateList made from 0 is fully transparent, so touches draw no ripple.
    tabRippleColor = ColorStateList.valueOf(0)
    tabMode = MODE_SCROLLABLE
    tabGravity = GRAVITY_FILL
    // With no indicator, the selected state shows only through whatever CustomView.onTabSelected
    // draws.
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
    // Clearing first makes each call replace the tabs rather than add to them, so the positions in
    // the list map one-to-one to tab positions.
    removeAllTabs()
    list.forEachIndexed { index, text ->
      val customView = CustomView(context).also {
        it.updateUI(text)
        it.onTabUnselected()
      }
      val tab = newTab()
      tab.customView = customView
      // Passing false for setSelected means building the strip selects no tab and fires neither
      // callback, so every view keeps the unselected look set above.
      addTab(tab, index, false)
    }
  }

  /**
   * Scrolls the strip to position with a 0f offset and updates the selected-tab view, but it does
   * not go through selectTab.
   */
  fun setScrollPosition(position: Int) {
    setScrollPosition(position, 0f, true)
  }
}
