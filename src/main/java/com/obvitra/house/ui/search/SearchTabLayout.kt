/*
 * Styles a scrollable, centered tab strip in its init block. It turns off the ripple, uses a
 * transparent background and a rounded indicator that is only as wide as the tab content, and sets
 * separate text colours for the selected and unselected tabs. updateUI replaces every tab with the
 * given labels.
 */
package com.obvitra.house.ui.search

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import com.obvitra.house.util.dpToPx
import com.google.android.material.tabs.TabLayout

class SearchTabLayout(context: Context) : TabLayout(context) {

    init {
        tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        isTabIndicatorFullWidth = false
        tabIndicatorAnimationMode = INDICATOR_ANIMATION_MODE_LINEAR

        val indicator = GradientDrawable().apply {
            // The 2dp radius is converted to pixels for this view.
            cornerRadius = dpToPx(this@SearchTabLayout, 2f)
            setColor(Color.parseColor("#FF3780FF"))
        }
        setSelectedTabIndicator(indicator)
        tabMode = MODE_SCROLLABLE
        tabGravity = GRAVITY_CENTER
        // Order matters: the selected state is checked first, and the empty state set matches
        // every other tab.
        setTabTextColors(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(),
                ),
                intArrayOf(
                    Color.parseColor("#FF111C34"),
                    Color.parseColor("#FF858C9C"),
                )
            )
        )
        background = ColorDrawable(Color.TRANSPARENT)

    }

    fun updateUI(list: List<String>, selectedIndex: Int) {
        // Clears the old tabs so that repeated calls don't add duplicates.
        removeAllTabs()
        list.forEachIndexed { index, label ->
            val tab = newTab()
            tab.text = label
            // Only the label whose index equals selectedIndex is added as selected.
            addTab(tab, index, index == selectedIndex)
        }
    }
}
