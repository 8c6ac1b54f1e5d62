/*
 * Styles a TabLayout with a transparent background, indicator and ripple, so tabs differ only by
 * text color.
 */
package com.obvitra.house.ui.square

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.toColorInt
import com.google.android.material.tabs.TabLayout

internal fun TabLayout.applyStyle() {
    setBackgroundColor(Color.TRANSPARENT)
    setSelectedTabIndicatorColor(Color.TRANSPARENT)
    tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
    setTabTextColors(
        ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected)
            ), intArrayOf("#FF999999".toColorInt(), "#FF333333".toColorInt())
        )
    )
    tabMode = TabLayout.MODE_AUTO
}
